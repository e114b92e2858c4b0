/*
 * Holds a lat/lng pair used for stop, step, leg and geometry locations; both are doubles, so an
 * absent key reads back as 0.0.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LongLat implements Serializable {

	@SerializedName("lat")
	private double mLattitude;

	@SerializedName("lng")
	private double mLongitude;

	public double getmLongitude() {
		return mLongitude;
	}

	public double getmLattitude() {
		return mLattitude;
	}

}
