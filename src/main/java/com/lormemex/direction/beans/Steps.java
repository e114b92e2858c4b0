/*
 * Models one step within a leg: distance, duration, start and end coordinates, an HTML instruction
 * string and the travel mode. A transit step also carries transit details, and a step's own nested
 * steps array fills the list of finer sub-steps. Setters let code overwrite the instruction,
 * distance, duration, locations and polyline after parsing.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Steps implements Serializable {
	public Steps() {

	}

	@SerializedName("distance")
	private DistanceDuration mDistance;

	@SerializedName("duration")
	private DistanceDuration mDuration;

	@SerializedName("end_location")
	private LongLat mEndLocation;

	@SerializedName("polyline")
	private PolyLine mPolyLine;

	@SerializedName("start_location")
	private LongLat mStartLocation;

	/**
	 * Filled only when the JSON step has a transit_details object; otherwise it stays null, so
	 * check it before reading the line or the stops.
	 */
	@SerializedName("transit_details")
	private TransitDetail mTransitdetail;

	@SerializedName("html_instructions")
	private String mHtmlInstruction;

	public String getmHtmlInstruction() {
		return mHtmlInstruction;
	}

	public void setmHtmlInstruction(String mHtmlInstruction) {
		this.mHtmlInstruction = mHtmlInstruction;
	}

	@SerializedName("travel_mode")
	private String mTravelMode;

	/**
	 * The JSON key is steps, the same as the leg's list, but here it maps to TransitSteps
	 * sub-steps, which have no polyline or transit details.
	 */
	@SerializedName("steps")
	private ArrayList<TransitSteps> mTransitSteps;

	public DistanceDuration getmDistance() {
		return mDistance;
	}

	public void setmDistance(DistanceDuration mDistance) {
		this.mDistance = mDistance;
	}

	public DistanceDuration getmDuration() {
		return mDuration;
	}

	public void setmDuration(DistanceDuration mDuration) {
		this.mDuration = mDuration;
	}

	public LongLat getmEndLocation() {
		return mEndLocation;
	}

	public void setmEndLocation(LongLat mEndLocation) {
		this.mEndLocation = mEndLocation;
	}

	public LongLat getmStartLocation() {
		return mStartLocation;
	}

	public ArrayList<TransitSteps> getmTransitSteps() {
		return mTransitSteps;
	}

	public String getmTravelMode() {
		return mTravelMode;
	}

	public TransitDetail getmTransitdetail() {
		return mTransitdetail;
	}

	public void setmStartLocation(LongLat mStartLocation) {
		this.mStartLocation = mStartLocation;
	}

	public PolyLine getmPolyLine() {
		return mPolyLine;
	}

	public void setmPolyLine(PolyLine mPolyLine) {
		this.mPolyLine = mPolyLine;
	}

}
