/*
 * Lists the alternative routes of a MainRoute, one row each, showing the first leg's distance and
 * duration and a "Via" line built from the route summary. When the summary is empty, the travel
 * mode of the first step of the first leg picks a fallback phrase. Each bind starts a slide-in
 * animation on the row's layout.
 */
package com.lormemex.routeadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.utils.Utility;

public class RouteAdapter extends BaseAdapter {

	private MainRoute mMainRoute;
	private LayoutInflater mInflater = null;
	private Context mContext;

	public RouteAdapter(MainRoute iMainRoute, Context iCon) {
		this.mInflater = LayoutInflater.from(iCon);
		this.mMainRoute = iMainRoute;
		mContext = iCon;
	}

	@Override
	public int getCount() {
		// One row per route; getView reads each route's first leg and that leg's first step, so
		// both must exist.
		return mMainRoute.getmRoutes().size();
	}

	@Override
	public Object getItem(int iItem) {
		return mMainRoute.getmRoutes().get(iItem);
	}

	@Override
	public long getItemId(int iId) {
		return iId;
	}

	@Override
	public View getView(int position, View v, ViewGroup iParent) {
		if (Utility.isAllowDebug()){
		Log.d("GETVIEW MAINROUTE ", "SIZE =====>" + mMainRoute.getmRoutes().size());
		}
		Holder holder;
		if (v != null) {
			holder = (Holder) v.getTag();
		} else {
			v = mInflater.inflate(R.layout.list_tabs_contents_view, null);
			holder = new Holder();
			holder.distaceView = (TextView) v.findViewById(R.id.distance);
			holder.routeView = (TextView) v.findViewById(R.id.route);
			holder.timeView = (TextView) v.findViewById(R.id.time);
			v.setTag(holder);
		}

		// Text is filled on every bind, so a recycled view shows the route of its new position.
		String summary = mMainRoute.getmRoutes().get(position).getmSummary();
		String mode = mMainRoute.getmRoutes().get(position)
				.getmLegs().get(0).getmSteps().get(0).getmTravelMode();
		// For example, an empty summary on a route whose first step is DRIVING shows "Via Drive
		// upto a few distance". Any other mode gets the walking phrase.
		if (summary.equals("")) {
			if (mode.equals("DRIVING")) {
				summary = "Drive upto a few distance";
			} else {
				summary = "Walk upto a few distance";
			}

		}

		holder.distaceView
				.setText(mMainRoute.getmRoutes().get(position)
						.getmLegs().get(0).getmLegDistance().getmText());
		holder.routeView.setText("Via " + summary);
		holder.timeView
				.setText(mMainRoute.getmRoutes().get(position)
						.getmLegs().get(0).getmLegDuration().getmText());

		// Loaded and started on every bind, so recycled rows slide in as well as new ones.
		Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.left_right);
		LinearLayout linear = (LinearLayout) v.findViewById(R.id.linear_layout_list_item);
		linear.startAnimation(slide);

		return v;
	}

	/**
	 * Keeps the row's three TextViews so that a recycled view skips the findViewById lookups.
	 */
	public class Holder {

		TextView distaceView;
		TextView routeView;
		TextView timeView;
	}
}
