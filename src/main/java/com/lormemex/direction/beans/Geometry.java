/*
 * Wraps a result's geometry, exposing only its nested location coordinates.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

public class Geometry {
	
	@SerializedName("location")
	private LongLat longLat;

	public LongLat getLongLat() {
		return longLat;
	}
	
	
}
