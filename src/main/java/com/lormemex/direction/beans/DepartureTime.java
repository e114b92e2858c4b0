/*
 * Holds the departure time block of a transit step as text, time_zone and value strings, each read
 * by Gson from the matching JSON key.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepartureTime implements Serializable {

	public DepartureTime() {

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
