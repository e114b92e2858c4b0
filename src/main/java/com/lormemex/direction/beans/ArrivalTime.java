/*
 * Carries the arrival time block of a transit step as three strings, text, time_zone and value;
 * Gson leaves any key missing from the JSON as null.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArrivalTime implements Serializable {
	public ArrivalTime() {

	}

	@SerializedName("text")
	private String mText;

	@SerializedName("time_zone")
	private String mTimeZone;

	@SerializedName("value")
	private String mValue;

	public String getmText() {
		return mText;
	}

	public String getmTimeZone() {
		return mTimeZone;
	}

	public String getmValue() {
		return mValue;
	}

}
