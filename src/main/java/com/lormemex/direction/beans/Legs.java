/*
 * Models one leg of a route: its start and end addresses and coordinates, its total distance and
 * duration, and an ordered list of steps carrying the instructions. Gson fills it from an entry of
 * a route's legs array. Any field whose key is absent stays null, so callers reading getmSteps or
 * getmLegDistance must allow for a null result.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Legs implements Serializable {

	public Legs() {

	}

	@SerializedName("distance")
	private DistanceDuration mLegDistance;

	@SerializedName("duration")
	private DistanceDuration mLegDuration;

	@SerializedName("end_address")
	private String mEndAddress;

	@SerializedName("end_location")
	private LongLat mEndLocation;

	@SerializedName("start_address")
	private String mStartAddress;

	@SerializedName("start_location")
	private LongLat mStartLocation;

	@SerializedName("steps")
	private ArrayList<Steps> mSteps;

	@SerializedName("via_waypoint")
	private ArrayList<ViaWaypoint> mViaWaypoint;

	public DistanceDuration getmLegDistance() {
		return mLegDistance;
	}

	public DistanceDuration getmLegDuration() {
		return mLegDuration;
	}

	public String getmEndAddress() {
		return mEndAddress;
	}

	public LongLat getmEndLocation() {
		return mEndLocation;
	}

	public String getmStartAddress() {
		return mStartAddress;
	}

	public LongLat getmStartLocation() {
		return mStartLocation;
	}

	public ArrayList<Steps> getmSteps() {
		return mSteps;
	}

	public ArrayList<ViaWaypoint> getmViaWaypoint() {
		return mViaWaypoint;
	}

}
