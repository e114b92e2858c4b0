/*
 * Holds a route's overview polyline as the points string exactly as received; a setter also lets
 * code replace that string after parsing.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverviewPolyline implements Serializable {
	public OverviewPolyline(){
		
	}
	@SerializedName("points")
	private String mPoints;

	public String getmPoints() {
		return mPoints;
	}

	public void setmPoints(String mPoints) {
		this.mPoints = mPoints;
	}

	
}
