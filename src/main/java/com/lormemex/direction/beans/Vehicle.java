/*
 * Describes the vehicle serving a transit line with three strings, icon, name and type, each null
 * when the JSON lacks that key.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {
	public Vehicle() {

	}

	@SerializedName("icon")
	private String mIcon;

	@SerializedName("name")
	private String mName;

	@SerializedName("type")
	private String mType;

	public String getmIcon() {
		return mIcon;
	}

	public String getmName() {
		return mName;
	}

	public String getmType() {
		return mType;
	}

}
