/*
 * Builds one list row per route in a MainRoute, summarising the transit lines of each route's
 * first leg together with that leg's duration and distance. getView walks the steps of leg 0. Each
 * TRANSIT step appends " > " and a label chosen by agency name, and WALKING steps add nothing to
 * that text. If no transit step is seen, the row says the trip is made by walking only. Rows are
 * recycled through a Holder kept in the view tag, and each bound row plays a slide animation on
 * its container layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.utils.Utility;

public class TransitAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater = null;
	private MainRoute mMainRoute;
	private boolean mHasTransitStep = false;
	private Context mContext;
	
	@Override
	public int getCount()
	{
		// There is one row per route, and getItem returns the route object itself.
		return mMainRoute.getmRoutes().size();
	}
	
	public TransitAdapter(MainRoute iMainRoute,Context iCon) 
	{
		mInflater = LayoutInflater.from(iCon);
		mMainRoute = iMainRoute;
		mContext = iCon;
	}

	@Override
	public Object getItem(int iPosition) 
	{
		return mMainRoute.getmRoutes().get(iPosition);
	}

	@Override
	public long getItemId(int iId) 
	{
		return iId;
	}

	@Override
	public View getView(int iPosition, View iView, ViewGroup iParent)
	{
		String data = "";
		// mHasTransitStep is a field shared by every row, so it is reset here before the steps of this
		// route are scanned.
		mHasTransitStep = false;
		
		if(Utility.isAllowDebug())
		Log.d("GETVIEW MAINROUTE ", "================>" + mMainRoute.getmRoutes().size());
		
		Holder holder;
		if(iView != null)
		{
			holder = (Holder)iView.getTag();
		}
		else
		{
			iView = mInflater.inflate(R.layout.transit_tab_list_content, null);
			holder = new Holder();
		}
		
		// The two TextViews are looked up again on every call, including for recycled views, and
		// the holder is written back to the tag near the end.
		holder.busDetail = (TextView)iView.findViewById(R.id.bus_detail);
		holder.travelDistance = (TextView)iView.findViewById(R.id.travel_distance);
		
		// Only the first leg (index 0) of each route is read, both for its steps and for the
		// distance and time below.
		int length = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmSteps().size();
		for(int i = 0; i < length; i++)
		{
			String mode = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmSteps().get(i).getmTravelMode();
			if(mode.equals("TRANSIT"))
			{
				mHasTransitStep = true;
				String number = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmSteps().get(i).getmTransitdetail()
						.getmBusLine().getmBusNumber();
				String agencyName = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmSteps().get(i).getmTransitdetail()
						.getmBusLine().getmAgencies().get(0).getmName();
				String metroName =mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0)
						.getmSteps().get(i).getmTransitdetail().getmBusLine().getmName();
				String vehicleName = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0)
						.getmSteps().get(i).getmTransitdetail().getmBusLine().getmVehicle().getmName();				
						
				// Only the first agency of each line is compared. Example: steps WALKING, then
				// TRANSIT with an agency other than the two named here and bus number 522, then
				// WALKING give data " > 522". A step with the first named agency and line name
				// Blue would add " > Blue METRO". A step with the second named agency adds the
				// vehicle name followed by " (NR)".
				if(agencyName.equals("DMRC"))
				{
					data = data + " > " + metroName + " METRO";
					
				}
				else if(agencyName.equals("Northern Railway"))
				{
					data = data + " > " + vehicleName +" (NR)";
				}	
				else
				{
					data = data + " > " + number;
				}
			}
			else if(mode.equals("WALKING"))
			{
				if(i == length-1)
				{
					// This text is set only when the route is a single walking step, and it is
					// overwritten below because mHasTransitStep stays false.
					if(mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmSteps().size() == 1)
						data = "You Can Reach at Your destiny by walk";
				}
			}
		}
		
		String distance = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmLegDistance().getmText();
		String time = mMainRoute.getmRoutes().get(iPosition).getmLegs().get(0).getmLegDuration().getmText();
		
		
		// Both branches append the same time suffix and set the same distance; they differ only in
		// the leading text.
		if(mHasTransitStep)
		{
			holder.busDetail.setText(data + "\n Approx Time : " + time);
			holder.travelDistance.setText(""+distance);
		}
		else
		{
			data = "You Can Reach at Your destiny by walk only";
			holder.busDetail.setText(data + "\n Approx Time : " + time);
			holder.travelDistance.setText(""+distance);
		}
		
		
		iView.setTag(holder);
		
		// The animation is loaded and started on every bind, so recycled rows slide in again each
		// time they are shown.
		Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.left_right);
		RelativeLayout relative = (RelativeLayout)iView.findViewById(R.id.relative_transit_list_item);
		relative.startAnimation(slide);
		
		return iView;
	}

	public class Holder
	{
		TextView busDetail;
		TextView travelDistance;
	}
}
