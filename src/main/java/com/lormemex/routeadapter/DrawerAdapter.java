/*
 * Fills a list of travel modes, one row per entry of the travel_mode string array. Each row shows
 * that label, the icon at the same index of a fixed three-icon table, and a green or grey
 * background taken from the selection array set by setmSelectioinState. A row's index reads all
 * three arrays, so the string array must not hold more entries than the other two. getView also
 * records a row's LinearLayout in mLinear, which getmLinear returns.
 */
package com.lormemex.routeadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.R;

public class DrawerAdapter extends BaseAdapter {
	private String[] mTravelMode = null;
	private LayoutInflater mInflater = null;
	private int[] mTravelModeImage = { R.drawable.car, R.drawable.bus,
			R.drawable.walking };
	/**
	 * Starts all false, so every row is grey until a selection is set. The setter keeps the
	 * caller's array itself, which needs at least getCount() entries.
	 */
	private boolean[] mSelectioinState = new boolean[3];
	private LinearLayout mLinear;

	public DrawerAdapter(Context iCon) {
		mInflater = LayoutInflater.from(iCon);
		mTravelMode = iCon.getResources().getStringArray(R.array.travel_mode);
	}

	public void setmSelectioinState(boolean[] mSelectioinState) {

		this.mSelectioinState = mSelectioinState;
	}

	public LinearLayout getmLinear() {
		return mLinear;
	}

	public void setmLinear(LinearLayout mLinear) {
		this.mLinear = mLinear;
	}

	@Override
	public int getCount() {
		return mTravelMode.length;
	}

	@Override
	public Object getItem(int iPosition) {
		return mTravelMode[iPosition];
	}

	@Override
	public long getItemId(int iItemId) {
		return iItemId;
	}

	@Override
	public View getView(int iPosition, View iConvertView, ViewGroup iParent) {
		final Holder holder;
		if (iConvertView != null) {
			holder = (Holder) iConvertView.getTag();
			// A recycled view of any position replaces mLinear, while a fresh inflate stores its
			// layout only at position 0.
			mLinear = holder.linear;
			System.out.println("-------ADAPTER LINEAR LAYOUT-------" + mLinear);

		} else {
			iConvertView = mInflater.inflate(R.layout.drawer_layout, null);
			holder = new Holder();
			holder.travelMode = (TextView) iConvertView
					.findViewById(R.id.travel_mode_text);
			holder.modeImage = (ImageView) iConvertView
					.findViewById(R.id.travel_mode_image);
			holder.linear = (LinearLayout) iConvertView.findViewById(R.id.drawer_linear_layout);
			
			if(iPosition==0){
				setmLinear(holder.linear);
				
				System.out.println("-------ADAPTER LINEAR LAYOUT ELSE-------" + mLinear);
			}
			iConvertView.setTag(holder);
		}
		// Text and icon are set on every bind, so a recycled view shows the row of its new position.
		holder.travelMode.setText(mTravelMode[iPosition]);
		holder.modeImage.setImageResource(mTravelModeImage[iPosition]);
		// With {false, true, false}, row 1 is green and rows 0 and 2 are grey. Both branches set a
		// background, so a recycled row never keeps its old colour.
		if(mSelectioinState[iPosition]){
			holder.linear.setBackgroundResource(R.drawable.custom_button_green);
		}else{
			holder.linear.setBackgroundResource(R.drawable.custom_button_grey);
		}
		
		return iConvertView;
	}

	private class Holder {
		TextView travelMode;
		ImageView modeImage;
		LinearLayout linear;
	}

}
