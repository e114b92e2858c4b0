/*
 * Shows a list of place-search suggestions, one text row per entry, taken either from a prediction
 * result or from a GPS search result. When a MainPrediction is given, it is used for the count,
 * the item and the row text; otherwise the GPSSearchBean supplies all three. getView reuses a
 * recycled row by reading its Holder from the view tag, and inflates and tags a new row only when
 * none is passed in.
 */
package com.lormemex.routeadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormemex.R;
import com.lormemex.direction.beans.GPSSearchBean;
import com.lormemex.direction.beans.MainPrediction;
import com.lormemex.utils.Utility;

public class SearchAdapter extends BaseAdapter 
{
	private LayoutInflater mLayoutInflater;
	private MainPrediction mPrediction = null;
	private GPSSearchBean mGpsSearch = null;
	
	
	public SearchAdapter(MainPrediction iPrediction,Context iContext,GPSSearchBean iGpsSearchBean) 
	{
		mPrediction = iPrediction;
		mGpsSearch = iGpsSearchBean;
		
		if(Utility.isAllowDebug())
		Log.d("SearchAdapter MPREDICTION", "===================>" + iPrediction);
		mLayoutInflater = LayoutInflater.from(iContext);
		      
	}
	

	@Override
	public int getCount() 
	{
		// Uses the same source test as getItem and getView, and mPrediction is set only in the
		// constructor, so the positions the list asks for index the same list counted here.
		return (mPrediction != null) ? mPrediction.getmPredictions().size() : mGpsSearch.getmResults().size();
	}

	@Override
	public Object getItem(int iPosition) 
	{
		// Returns the display text (the prediction description or the result name), not the bean
		// behind it.
		return (mPrediction != null) ? mPrediction.getmPredictions().get(iPosition).getDescription() : mGpsSearch.getmResults().get(iPosition).getmName();
	}

	@Override
	public long getItemId(int id) 
	{
		// The row position doubles as its id.
		return id;
	}

	@Override
	public View getView(int iPosition, View iView, ViewGroup iParent)
	{
	    Holder holder;
		
		if(iView != null)
		{
			holder = (Holder)iView.getTag();
		}
		else
		{
			iView = mLayoutInflater.inflate(R.layout.place_search_list_item, null);
			holder = new Holder();
			holder.mTextName = (TextView)iView.findViewById(R.id.search_text);
			// Storing the holder in the tag lets later recycled passes skip findViewById.
			iView.setTag(holder);
		}
		
		if(mPrediction != null)
		{
		  holder.mTextName.setText(mPrediction.getmPredictions().get(iPosition).getDescription());
	    }
		else
		{
		  holder.mTextName.setText(mGpsSearch.getmResults().get(iPosition).getmName());
		}
		
		    return iView;
		
	}
	
	public class Holder
	{
		TextView mTextName = null;
	}

}
