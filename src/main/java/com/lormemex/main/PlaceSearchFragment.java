/*
 * Shows place suggestions for one of two search fields and reports the one the user picks. The
 * caller fills it through the setters before it is shown. onCreateView builds a SearchAdapter and
 * hides views of the host activity while the list is up. A tap hands the text to the
 * SearchCompleteListener, hides the list, and restores those views; for GPS results it also passes
 * coordinates to MainActivity.
 */
package com.lormemex.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lormemex.R;
import com.lormemex.direction.beans.GPSSearchBean;
import com.lormemex.direction.beans.MainPrediction;
import com.lormemex.listeners.SearchCompleteListener;
import com.lormemex.routeadapter.SearchAdapter;
import com.lormemex.utils.Utility;

public class PlaceSearchFragment extends Fragment{
	
	//fields
	private ListView mList;
	private SearchAdapter mSearch;
	private MainPrediction mPrediction = null;
	private GPSSearchBean mGpsSearch = null;
	private MainActivity mActivity = null;
	private Context mCon;
	private boolean mIsFrom;
	private SearchCompleteListener mListener;
	private String mLat = null;
	private String mLong = null;
	
	public MainPrediction getmPrediction() {
		return mPrediction;
	}

	public void setmPrediction(MainPrediction mPrediction) {
		this.mPrediction = mPrediction;
	}

	public GPSSearchBean getmGpsSearch() {
		return mGpsSearch;
	}

	public void setmGpsSearch(GPSSearchBean mGpsSearch) {
		this.mGpsSearch = mGpsSearch;
	}

	public void setmCon(Context mCon) {
		this.mCon = mCon;
	}

	public void setmIsFrom(boolean mIsFrom) {
		this.mIsFrom = mIsFrom;
	}

	public void setmActivity(MainActivity mActivity) {
		this.mActivity = mActivity;
	}

	public void setmListener(SearchCompleteListener mListener) {
		this.mListener = mListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Re-created by the system, the fragment has none of the setters' values and shows nothing,
		// as the suggestions are not kept.
		if (mCon == null) {
			return null;
		}
		// Either data source may be null; the tap handler reads GPS results only when mPrediction
		// is null.
		mSearch = new SearchAdapter(mPrediction, mCon, mGpsSearch);
		
		View v = inflater.inflate(R.layout.list_tabs_view,null);
		
		// These views belong to the host activity's layout, not this fragment's, so they are
		// looked up through getActivity().
		LinearLayout linearLayoutFrom = (LinearLayout) getActivity().findViewById(R.id.linear_from);
		
		final Button button = (Button) getActivity().findViewById(R.id.show);
		
		final LinearLayout linearLayoutTo = (LinearLayout) getActivity().findViewById(R.id.linear_to);
		
		// When filling the from field, the to row and the show button are hidden; otherwise the
		// from row is forced visible and only the button is hidden.
		if(mIsFrom)
		{
			linearLayoutTo.setVisibility(View.GONE);
			button.setVisibility(View.GONE);
		}
		else
		{
			linearLayoutFrom.setVisibility(View.VISIBLE);
			button.setVisibility(View.GONE);
		}
		mList = (ListView) v.findViewById(R.id.tab_list_view);
		mList.bringToFront();
		
		mList.setAdapter(mSearch);
		
		 mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> iList, View iView, int iPosition,
					long iId) {
				
				Utility.hideKeyBoard(getActivity());
				// The row text comes from the adapter item's toString, and mIsFrom tells the
				// listener which field to fill.
				mListener.setSearchField(mSearch.getItem(iPosition).toString(), mIsFrom);
				mList.setVisibility(View.GONE);
				
				// With no prediction data, the tapped index is used directly on getmResults, so
				// adapter rows must follow that order; for example, a tap on row 2 sends the third
				// result's latitude, longitude and name to the activity, the coordinates as
				// strings.
				if(mPrediction  == null)
				{
					if(mGpsSearch != null)
					{
						mActivity.setOriginAndDestination(String.valueOf(mGpsSearch.getmResults().get(iPosition).getmGeometry().getLongLat().getmLattitude()),
								String.valueOf(mGpsSearch.getmResults().get(iPosition).getmGeometry().getLongLat().getmLongitude()),mGpsSearch.getmResults().get(iPosition).getmName());
					}
				}
				// After a pick, the views hidden during creation are shown again.
				if(mIsFrom)
				{
					linearLayoutTo.setVisibility(View.VISIBLE);
					button.setVisibility(View.VISIBLE);
				}
				else
				{
					button.setVisibility(View.VISIBLE);
				}
			}
		});
		return v;
	}
}
