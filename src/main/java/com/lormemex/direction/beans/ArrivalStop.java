/*
 * Binds a stop's name and its location, the latter as a nested lat/lng object; any key absent from
 * the JSON leaves its field null.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArrivalStop implements Serializable {

	@SerializedName("location")
	private LongLat mLocation;

	@SerializedName("name")
	private String mName;

	public LongLat getmLocation() {
		return mLocation;
	}

	public String getmName() {
		return mName;
	}

}
