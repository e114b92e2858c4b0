/*
 * Shows the steps of the first leg of one chosen route as an expandable list: each step is a
 * group, and its children tell how to carry it out. A TRANSIT step always has one child, built
 * from its transit details (line, stops, direction, distance). Any other step has one child per
 * sub-step, showing that sub-step's instruction, time and distance. Callers mark the current row
 * with setmSetPositionTraverse for the group and setmSetChildPositionTraverse for the child, and
 * getChildView highlights rows only when both differ from Constants.DEFAULT. The route index is
 * fixed at construction, and every lookup goes through that route's first leg.
 */
package com.lormemex.routeadapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.utils.Constants;
import com.lormemex.utils.Utility;

public class MyTransitStepAdapter extends BaseExpandableListAdapter {

	private MainRoute mMainRoute;
	private LayoutInflater mInflater = null;
	private int mPosition;
	private Context mContext;
	/**
	 * The group (step) index of the current position; Constants.DEFAULT means none is marked.
	 */
	private int mSetPositionTraverse = Constants.DEFAULT;
	/**
	 * The child index inside the marked group; highlighting needs both this and the group index
	 * set.
	 */
	private int mSetChildPositionTraverse = Constants.DEFAULT;

	public MyTransitStepAdapter(Context iContext, MainRoute iMainRoute,
			int iRoutePosition) {
		this.mMainRoute = iMainRoute;
		mInflater = LayoutInflater.from(iContext);
		this.mPosition = iRoutePosition;
		mContext = iContext;
	}

	public int getmSetChildPositionTraverse() {
		return mSetChildPositionTraverse;
	}

	public void setmSetChildPositionTraverse(int mSetChildPositionTraverse) {
		this.mSetChildPositionTraverse = mSetChildPositionTraverse;
	}

	public int getmSetPositionTraverse() {
		return mSetPositionTraverse;
	}

	public void setmSetPositionTraverse(int mSetPositionTraverse) {
		this.mSetPositionTraverse = mSetPositionTraverse;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Returns the sub-step at childPosititon of the step at groupPosition in the route's first
		// leg.
		return mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmSteps().get(groupPosition).getmTransitSteps()
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View v, ViewGroup parent) {

		// The fresh holder is kept only for a new view; a recycled view swaps it for the holder
		// stored in its tag.
		Holder holder = new Holder();
		RelativeLayout relativeBackground;
		if (v == null) {

			v = mInflater.inflate(R.layout.child_list_item, null);
			holder.listChildItemText = (TextView) v
					.findViewById(R.id.child_item);
			holder.listChildItemDistanceText = (TextView) v
					.findViewById(R.id.bus_distance_text_view);

			Animation slide = AnimationUtils.loadAnimation(mContext,
					R.anim.left_right);
			relativeBackground = (RelativeLayout) v
					.findViewById(R.id.child_list_relative);
			// The slide animation runs on every bind, for new and recycled rows alike, so each
			// child row slides in as it appears.
			relativeBackground.startAnimation(slide);

			v.setTag(holder);
		} else {

			holder = (Holder) v.getTag();

			relativeBackground = (RelativeLayout) v
					.findViewById(R.id.child_list_relative);

			Animation slide = AnimationUtils.loadAnimation(mContext,
					R.anim.left_right);
			relativeBackground.startAnimation(slide);
		}
		// Branches on the group's travel mode, the same test getChildrenCount uses, so a TRANSIT
		// group reaches this point only for its single child.
		if (mMainRoute.getmRoutes().get(mPosition).getmLegs()
				.get(0).getmSteps().get(groupPosition).getmTravelMode()
				.equals("TRANSIT")) {
			if (Utility.isAllowDebug()){
			Log.d("AGENCY NAME",
					"=====================>"
							+ mMainRoute
									.getmRoutes().get(mPosition).getmLegs().get(0)
									.getmSteps().get(groupPosition)
									.getmTransitdetail().getmBusLine()
									.getmAgencies().get(0).getmName());
			}
			// Only the first agency is checked; an empty agency list would throw here.
			if (mMainRoute.getmRoutes().get(mPosition).getmLegs()
					.get(0).getmSteps().get(groupPosition).getmTransitdetail()
					.getmBusLine().getmAgencies().get(0).getmName().equals(
					"DMRC")) {
				// Reached when the first agency's name equals the fixed string; the text then
				// names the line, its head sign and both stations. Any other agency gets the bus
				// wording below.
				String headSignMetro = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmHeadSign();

				String metroColor = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmBusLine().getmName();

				String arrivalStop = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmArrivalStop().getmName();

				String departureStop = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmDepartureStop().getmName();

				// Every value here comes from the step's transit details, not from a sub-step, so
				// childPosition plays no part in this text.
				holder.listChildItemText.setText("Take " + metroColor
						+ " Metro Going Towards " + headSignMetro
						+ "\nDeparture Station : " + departureStop
						+ "\nArrival Station : " + arrivalStop);
				holder.listChildItemDistanceText.setText(mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmDistance().getmText());

			} else {
				String busNumber = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmBusLine().getmBusNumber();

				// The number of stops arrives as text and is shown unchanged.
				String stops = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmNumberOfStops();

				String name = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmTransitdetail()
						.getmArrivalStop().getmName();

				String distance = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmDistance()
						.getmText();

				holder.listChildItemText.setText("Bus No : " + busNumber
						+ "\nNumber of Stops : " + stops
						+ "\nArrival Stop Name : " + name);
				holder.listChildItemDistanceText.setText(distance);
			}
		} else {
			String htmlInstruction = mMainRoute
					.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps()
					.get(groupPosition).getmTransitSteps().get(childPosition)
					.getmHtmlInstruction();
			// A sub-step with no instruction of its own borrows the parent step's instruction.
			if (htmlInstruction == null) {
				htmlInstruction = mMainRoute
						.getmRoutes().get(mPosition).getmLegs().get(0)
						.getmSteps().get(groupPosition).getmHtmlInstruction();
			}
			// Html.fromHtml strips the markup; double line breaks are then collapsed to one and
			// the ends trimmed before the time line is appended.
			htmlInstruction = Html.fromHtml(htmlInstruction).toString();
			htmlInstruction = htmlInstruction.replace("\n\n", "\n").trim();
			String distance = mMainRoute
					.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps()
					.get(groupPosition).getmTransitSteps().get(childPosition)
					.getmDistance().getmText();
			String time = mMainRoute
					.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps()
					.get(groupPosition).getmTransitSteps().get(childPosition)
					.getmDuration().getmText();
			holder.listChildItemText.setText(htmlInstruction
					+ "\nApprox Time : " + time);
			holder.listChildItemDistanceText.setText(distance);
		}
		System.out.println("-----------GROUP POSITION----------" + groupPosition + "----" + getmSetPositionTraverse());
		// A recycled row drops the highlight of the step it showed before.
		relativeBackground.setBackgroundResource(0);
		// For example, with group 2 and child 1 marked, child 1 of group 2 blinks and the other
		// children of group 2 turn blue. Rows in other groups keep the plain background cleared
		// above.
		if (getmSetPositionTraverse() != Constants.DEFAULT && getmSetChildPositionTraverse() != Constants.DEFAULT) {

			if (groupPosition == getmSetPositionTraverse()) {
				System.out.println("-----------GROUP TRUE----------");

				if (childPosition == getmSetChildPositionTraverse()) {

					System.out.println("------iPosition-----" + groupPosition);
					System.out.println("------Traverse Position-----"
							+ getmSetPositionTraverse());
					relativeBackground
							.setBackgroundResource(R.drawable.current_position_blink);

					// The cast relies on current_position_blink being an animation-list drawable.
					AnimationDrawable loadingAnimation = (AnimationDrawable) relativeBackground
							.getBackground();
					loadingAnimation.start();
				} else {
					System.out.println("------ELSE-ELSE--------");
					System.out.println("------iPosition-----" + groupPosition);
					System.out.println("------Traverse Position-----"
							+ getmSetPositionTraverse());
					relativeBackground
							.setBackgroundResource(R.drawable.custom_button_blue);
				}
			}
		}

		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// For example, a TRANSIT step has 1 child, while a walking step with 4 sub-steps has 4.
		return mMainRoute.getmRoutes().get(mPosition).getmLegs()
				.get(0).getmSteps().get(groupPosition).getmTravelMode()
				.equals("TRANSIT") ? 1
				: mMainRoute.getmRoutes().get(mPosition).getmLegs()
						.get(0).getmSteps().get(groupPosition)
						.getmTransitSteps().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the leg's whole step list, whatever groupPosition is passed.
		return mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmSteps();
	}

	@Override
	public int getGroupCount() {
		// One group per step of the route's first leg.
		return mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmSteps().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		Holder holder;
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.list_text_view, null);
			holder.listParentItemText = (TextView) convertView
					.findViewById(R.id.list_text_view);
			holder.listParentDistanceText = (TextView) convertView
					.findViewById(R.id.parent_distance_text_view);

			// Unlike child rows, which slide on every bind, a group row slides only when it is
			// first inflated.
			RelativeLayout relativeBackground = (RelativeLayout) convertView
					.findViewById(R.id.detail_relative_layout);

			Animation slide = AnimationUtils.loadAnimation(mContext,
					R.anim.left_right);
			relativeBackground.startAnimation(slide);

			convertView.setTag(holder);
		}

		// Distance and instruction are set on every bind, so a recycled group view shows its new
		// step.
		String distance = mMainRoute.getmRoutes().get(mPosition)
				.getmLegs().get(0).getmSteps().get(groupPosition)
				.getmDistance().getmText();
		String pathInstruction = mMainRoute.getmRoutes()
				.get(mPosition).getmLegs().get(0).getmSteps()
				.get(groupPosition).getmHtmlInstruction();

		// Strips the markup and collapses double line breaks; unlike child rows, this text is not
		// trimmed.
		pathInstruction = Html.fromHtml(pathInstruction).toString().replace(
				"\n\n", "\n");

		holder.listParentItemText.setText(pathInstruction);
		holder.listParentDistanceText.setText(distance);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Group and child views share this holder; each kind fills only its own two fields.
	 */
	private class Holder {
		TextView listParentItemText;
		TextView listChildItemText;
		TextView listChildItemDistanceText;
		TextView listParentDistanceText;
	}
}
