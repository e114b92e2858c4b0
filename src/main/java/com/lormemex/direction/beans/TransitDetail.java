/*
 * Gathers the transit part of a step: the departure and arrival stops and times, the headsign, the
 * line with its agencies and vehicle, and the stop count. Each piece is its own nested bean,
 * filled by Gson from the key named in the annotation.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransitDetail implements Serializable {
	
	@SerializedName("arrival_stop")
	private ArrivalStop mArrivalStop;
	
	@SerializedName("arrival_time")
	private ArrivalTime mArrivalTime;
	
	@SerializedName("departure_stop")
	private DepartureStop mDepartureStop;
	
	@SerializedName("departure_time")
	private DepartureTime mDepatureTime;
	
	@SerializedName("headsign")
	private String mHeadSign;
	
	@SerializedName("line")
	private BusLine mBusLine;
	
	/**
	 * num_stops is kept as a String; Gson stores a JSON number here as its literal text, so parse
	 * it before doing arithmetic.
	 */
	@SerializedName("num_stops")
	private String mNumberOfStops;

	
	public ArrivalStop getmArrivalStop() {
		return mArrivalStop;
	}

	
	public ArrivalTime getmArrivalTime() {
		return mArrivalTime;
	}

	
	public DepartureStop getmDepartureStop() {
		return mDepartureStop;
	}

	
	public DepartureTime getmDepatureTime() {
		return mDepatureTime;
	}

	
	public String getmHeadSign() {
		return mHeadSign;
	}

	
	public BusLine getmBusLine() {
		return mBusLine;
	}


	
	public String getmNumberOfStops() {
		return mNumberOfStops;
	}


	

}
