/*
 * One place search result holding its name, a vicinity string and its geometry, with the
 * coordinates one level down inside geometry's location. The vicinity string also has a setter.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

public class Results {

	@SerializedName("vicinity")
	private String mVicinity;
	
	@SerializedName("geometry")
	private Geometry mGeometry; 
	
	@SerializedName("name")
	private String mName;

	public String getmVicinity() {
		return mVicinity;
	}

	public void setmVicinity(String mVicinity) {
		this.mVicinity = mVicinity;
	}

	public Geometry getmGeometry() {
		return mGeometry;
	}

	public String getmName() {
		return mName;
	}

	
}
