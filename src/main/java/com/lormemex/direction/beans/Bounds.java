/*
 * Pairs the two corners of a route's bounding box, each a lat/lng holder filled by Gson. Setters
 * are also exposed, so code can replace either corner after parsing, and a corner absent from the
 * JSON stays null until set.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bounds implements Serializable  {
	
	/**
	 * Keys are "northeast" and "southwest", as the directions response spells them.
	 */
	@SerializedName("northeast")
	private BoundNorthEastSouthWest mNortheast;
	
	@SerializedName("southwest")
	private BoundNorthEastSouthWest mSouthwest;

	public BoundNorthEastSouthWest getmNortheast() {
		return mNortheast;
	}

	public void setmNortheast(BoundNorthEastSouthWest mNortheast) {
		this.mNortheast = mNortheast;
	}

	public BoundNorthEastSouthWest getmSouthwest() {
		return mSouthwest;
	}

	public void setmSouthwest(BoundNorthEastSouthWest mSouthwest) {
		this.mSouthwest = mSouthwest;
	}

	
	

}
