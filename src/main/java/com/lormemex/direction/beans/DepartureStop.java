/*
 * Binds the departure stop's name and its location as a nested lat/lng object, mirroring the
 * arrival stop's shape field for field.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DepartureStop implements Serializable {
	public DepartureStop() {
	
	}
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
