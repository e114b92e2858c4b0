/*
 * Holds one corner of a route's bounding box as lat and lng doubles, so a key missing from the
 * JSON reads back as 0.0 rather than null.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoundNorthEastSouthWest implements Serializable {
	@SerializedName("lat")
	private double mLattitude;
	
	@SerializedName("lng")
	private double mLongitude;

	public double getmLattitude() {
		return mLattitude;
	}

	public double getmLongitude() {
		return mLongitude;
	}
}
