/*
 * Lists a route through TransitAdapter and opens BusTab when a row is tapped. The route arrives
 * through the one-argument constructor and is saved under the "MainRoute" key in
 * onSaveInstanceState. onCreateView reads it back from that key, so the adapter and the click
 * intent both use the same route after re-creation.
 */
package com.lormemex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.routeadapter.TransitAdapter;
import com.lormemex.transporttabs.BusTab;

public class BusFragment extends Fragment implements AdapterView.OnItemClickListener{

	//fields
	private ListView mListView;
	private TransitAdapter mAdapter;
	private MainRoute mMainRoute;
	
	/**
	 * The system re-creates the fragment with this constructor; the route comes back from the saved
	 * state.
	 */
	public BusFragment()
	{
	}

	public BusFragment(MainRoute iMainRoute)
	{
		mMainRoute = iMainRoute;
	}

	@Override
	public void onSaveInstanceState(Bundle iOutState) {
		super.onSaveInstanceState(iOutState);
		iOutState.putSerializable("MainRoute", mMainRoute);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup iContainer,
			Bundle iSavedInstanceState) {
		
		// A null bundle means a fresh start, where mMainRoute stays as the constructor set it; a
		// non-null bundle means re-creation, where the saved route replaces the field.
		if (iSavedInstanceState != null) {
			mMainRoute = (MainRoute) iSavedInstanceState.getSerializable("MainRoute");
		}
		View view = inflater.inflate(R.layout.list_tabs_view, null);
		
		mListView = (ListView) view.findViewById(R.id.tab_list_view);
		
		mAdapter = new TransitAdapter(mMainRoute, getActivity());
		
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> iAdapter, View iView, int iPosition,
			long iId) {
		Intent intent = new Intent(getActivity(), BusTab.class);
		// BusTab receives the whole route plus the tapped row's index under "Position", not just
		// the row's data, so it can locate the row inside the route itself.
		intent.putExtra("MainRoute", mMainRoute);
		intent.putExtra("Position", iPosition);
		getActivity().startActivity(intent);
	}
}
