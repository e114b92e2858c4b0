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
import com.lormemex.routeadapter.RouteAdapter;
import com.lormemex.transporttabs.DrivingAndWalkingTab;

/**
 * Shared by the driving and walking tabs; mIsDrivingFragment decides which mode the next screen
 * shows.
 */
public class DrivingAndWalkingFragment extends Fragment implements AdapterView.OnItemClickListener{

	private ListView mListView;
	private MainRoute mMainRoute;
	private boolean mIsDrivingFragment = false;
	private RouteAdapter mRouteAdapter;

	/**
	 * Both setters must be called before onCreateView; when the system re-creates the fragment,
	 * both values come back from the saved state.
	 */
	public void setmMainRoute(MainRoute mMainRoute) {
		this.mMainRoute = mMainRoute;
	}

	public void setmIsDrivingFragment(boolean mIsDrivingFragment) {
		this.mIsDrivingFragment = mIsDrivingFragment;
	}
		
	@Override
	public void onSaveInstanceState(Bundle iOutState) {
		super.onSaveInstanceState(iOutState);
		iOutState.putSerializable("MainRoute", mMainRoute);
		iOutState.putBoolean("DrivingFragment", mIsDrivingFragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup iContainer,
			Bundle iSavedInstanceState) {

		if (iSavedInstanceState != null) {
			mMainRoute = (MainRoute) iSavedInstanceState.getSerializable("MainRoute");
			mIsDrivingFragment = iSavedInstanceState.getBoolean("DrivingFragment");
		}
		View view = inflater.inflate(R.layout.list_tabs_view, null);
		
		mListView = (ListView) view.findViewById(R.id.tab_list_view);
		
		//set RouteAdapter
		mRouteAdapter = new RouteAdapter(mMainRoute, getActivity());
		
		//set the adapter to the list
		mListView.setAdapter(mRouteAdapter);

		//set on item click listener
		mListView.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> iAdapterView, View iView,
			int iPosition, long iId) {
		
		//start the next tab with the route, the mode and the clicked position
		
		Intent drivingIntent = new Intent(getActivity(), DrivingAndWalkingTab.class);
		// The keys "DrivingFragment", "MainRoute" and "Position" must match what
		// DrivingAndWalkingTab reads.
		drivingIntent.putExtra("DrivingFragment", mIsDrivingFragment);
		drivingIntent.putExtra("MainRoute", mMainRoute);
		drivingIntent.putExtra("Position", iPosition);
		getActivity().startActivity(drivingIntent);
	}
}
