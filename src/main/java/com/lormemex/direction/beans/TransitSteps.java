/*
 * Holds one sub-step nested inside a step's own steps array: distance, duration, start and end
 * coordinates, the HTML instruction and the travel mode. It has no polyline or transit details and
 * exposes getters only, so its values stay as Gson parsed them.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransitSteps implements Serializable {
	
	@SerializedName("distance")
	private DistanceDuration mDistance;
	
	@SerializedName("duration")
	private DistanceDuration mDuration;
	
	@SerializedName("end_location")
	private LongLat mEndLocation;
	
	@SerializedName("start_location")
	private LongLat mStartLocation;
	
	@SerializedName("html_instructions")
	private String mHtmlInstruction;
	
	@SerializedName("travel_mode")
	private String mTravelMode;

	public DistanceDuration getmDistance() {
		return mDistance;
	}

	public DistanceDuration getmDuration() {
		return mDuration;
	}

	public LongLat getmEndLocation() {
		return mEndLocation;
	}

	public LongLat getmStartLocation() {
		return mStartLocation;
	}

	public String getmHtmlInstruction() {
		return mHtmlInstruction;
	}

	public String getmTravelMode() {
		return mTravelMode;
	}

}
