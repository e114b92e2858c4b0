package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson target for one entry of a directions response's "routes" array.
 */
public class Routes implements Serializable {
	public Routes() {

	}

	@SerializedName("bounds")
	private Bounds mBounds;

	@SerializedName("copyrights")
	private String mCopyRight;

	@SerializedName("legs")
	private ArrayList<Legs> mLegs;

	/**
	 * Holds the encoded overview path as a raw string.
	 */
	@SerializedName("overview_polyline")
	private OverviewPolyline mOverViewPolyline;

	@SerializedName("summary")
	private String mSummary;

	/**
	 * WaypointOrder declares no fields, so these elements deserialize as empty objects.
	 */
	@SerializedName("waypoint_order")
	private ArrayList<WaypointOrder> mWaypoint;

	public Bounds getmBounds() {
		return mBounds;
	}

	public String getmCopyRight() {
		return mCopyRight;
	}

	public ArrayList<Legs> getmLegs() {
		return mLegs;
	}

	public OverviewPolyline getmOverViewPolyline() {
		return mOverViewPolyline;
	}

	public String getmSummary() {
		return mSummary;
	}

	public ArrayList<WaypointOrder> getmWaypoint() {
		return mWaypoint;
	}

}
