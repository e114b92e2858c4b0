/*
 * Holds one transit agency entry, with name, phone and url read by Gson from the JSON keys named
 * in each field's annotation.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Agencies implements Serializable {

	public Agencies() {

	}

	@SerializedName("name")
	private String mName;

	@SerializedName("phone")
	private String mPhone;

	@SerializedName("url")
	private String mURL;

	public String getmName() {
		return mName;
	}

	public String getmPhone() {
		return mPhone;
	}

	public String getmURL() {
		return mURL;
	}

}
