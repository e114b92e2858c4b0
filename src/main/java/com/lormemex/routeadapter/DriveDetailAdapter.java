/*
 * Lists the steps of the first leg of one chosen route, with the leg's start address as the top
 * row and its end address as the bottom row. The route index is fixed at construction, and every
 * lookup goes through that route's first leg, so the route needs at least one leg. Callers mark
 * the current step with setmSetPositionTraverse. While that value differs from Constants.DEFAULT,
 * getView gives that step's row a blinking background and the other step rows a green one.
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
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.utils.Constants;
import com.lormemex.utils.Utility;

public class DriveDetailAdapter extends BaseAdapter {

	private MainRoute mMainRoute;
	private LayoutInflater mInflater = null;
	private Context mContext;
	private int mPosition;
	/**
	 * This is a step index, not a row index; the row it marks is this value plus one.
	 */
	private int mSetPositionTraverse = Constants.DEFAULT;

	/**
	 * Counts the start-address and end-address rows placed around the step rows.
	 */
	private int HEADER_AND_BOTTOM = 2;

	public DriveDetailAdapter(MainRoute iMainRoute, Context iCon, int iPosition) {
		mInflater = LayoutInflater.from(iCon);
		this.mMainRoute = iMainRoute;
		mContext = iCon;
		mPosition = iPosition;
	}

	public int getmSetPositionTraverse() {
		return mSetPositionTraverse;
	}

	public void setmSetPositionTraverse(int mSetPositionTraverse) {
		this.mSetPositionTraverse = mSetPositionTraverse;
	}

	@Override
	public int getCount() {
		// For example, a leg with 5 steps gives 7 rows: row 0 is the start address, rows 1 to 5
		// are steps 0 to 4, and row 6 is the end address.
		return mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmSteps().size() + HEADER_AND_BOTTOM;
	}

	@Override
	public Object getItem(int iPosition) {
		// Row iPosition shows step iPosition-1; the first and last rows are addresses and have no
		// step.
		if (iPosition < 1 || iPosition > getCount() - 2) {
			return null;
		}
		return mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmSteps().get(iPosition - 1);
	}

	@Override
	public long getItemId(int iItemId) {
		return iItemId;
	}

	@Override
	public View getView(int iPosition, View iView, ViewGroup iParent) {
		RelativeLayout relative = null;
		Holder holder;
		if (iView != null) {
			holder = (Holder) iView.getTag();
		} else {

			iView = mInflater.inflate(R.layout.drive_detail_list_content_view,
					null);
			holder = new Holder();
			holder.detailTextView = (TextView) iView
					.findViewById(R.id.drive_list_text_view);
			holder.distanceTextView = (TextView) iView
					.findViewById(R.id.drive_parent_distance_text_view);
			iView.setTag(holder);
		}
		// Looked up on each bind because the holder does not keep it; this layout carries both the
		// slide animation and the highlight background.
		relative = (RelativeLayout) iView
				.findViewById(R.id.drive_detail_relative_layout);

		int size = getCount();
		String travelMode = null;
		// Only step rows get a travel mode; address rows leave it null and go to the address
		// branches below.
		if (iPosition < size-1 && iPosition > 0) {
			travelMode = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
					.getmSteps().get(iPosition - 1).getmTravelMode();
			if (Utility.isAllowDebug()){
				Log.d("TRAVEL MODE", "=========================>" + travelMode);
			}
		}

		String startAddress = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
					.getmStartAddress();
		String endAddress = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
				.getmEndAddress();
		if (iPosition == 0) {

			holder.detailTextView.setText(startAddress);
			holder.distanceTextView.setVisibility(View.GONE);

		} else if (iPosition == size - 1) {

			holder.detailTextView
					.setText(endAddress);
			holder.distanceTextView.setVisibility(View.GONE);
			holder.distanceTextView.setText(mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
							.getmLegDistance().getmText());
		} else {

			
			// Only driving and walking steps get text here; a step of another mode shows an empty
			// row.
			if (travelMode != null
					&& (travelMode.equals("DRIVING") || travelMode
							.equals("WALKING"))) {

				// Html.fromHtml strips the instruction's markup, and double line breaks are
				// collapsed to one so the text stays compact before the time line is appended.
				String htmlTextStr = Html.fromHtml(
						mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0)
								.getmSteps().get(iPosition - 1)
								.getmHtmlInstruction()).toString();
				htmlTextStr = htmlTextStr.replace("\n\n", "\n").trim();

				holder.detailTextView.setText(htmlTextStr + "\n\nApproxTime : "
						+ mMainRoute
								.getmRoutes().get(mPosition).getmLegs().get(0)
								.getmSteps().get(iPosition - 1).getmDuration()
								.getmText());
				holder.distanceTextView
						.setText(mMainRoute
								.getmRoutes().get(mPosition).getmLegs().get(0)
								.getmSteps().get(iPosition - 1).getmDistance()
								.getmText());
				
				// Shown again because a recycled view may come from an address or empty row that
				// hid it.
				holder.distanceTextView.setVisibility(View.VISIBLE);
				
				Animation slide = AnimationUtils.loadAnimation(mContext,
						R.anim.left_right);

				relative.startAnimation(slide);
			} else {
				holder.detailTextView.setText("");
				holder.distanceTextView.setVisibility(View.GONE);
			}
		}
		// When no step is marked, backgrounds are left untouched.
		if (getmSetPositionTraverse() != Constants.DEFAULT) {
			if (iPosition == 0 || iPosition == (size - 1)) {
				// An address row recycled from a highlighted step loses that highlight.
				relative.setBackgroundResource(0);
			} else {
				// For example, a traverse value of 2 blinks row 3, which shows step 2.
				if (iPosition == getmSetPositionTraverse() + 1) {

					System.out.println("------iPosition-----" + iPosition);
					System.out.println("------Traverse Position-----"
							+ getmSetPositionTraverse());
					relative.setBackgroundResource(R.drawable.current_position_blink);

					// The cast relies on current_position_blink being an animation-list drawable.
					AnimationDrawable loadingAnimation = (AnimationDrawable) relative
							.getBackground();
					loadingAnimation.start();
				} else {
					System.out.println("------ELSE-ELSE--------");
					System.out.println("------iPosition-----" + iPosition);
					// Every other step row is set to green, so a row recycled from the blinking
					// one loses its blink.
					relative.setBackgroundResource(R.drawable.custom_button_green);

				}
			}
		}
		return iView;
	}

	private class Holder {

		TextView detailTextView;
		TextView distanceTextView;
	}
}
