/*
 * Top-level result of a place search: the results list and a status string, both null until Gson
 * fills them from the response.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GPSSearchBean {

	@SerializedName("results")
	private ArrayList<Results> mResults = null;

	@SerializedName("status")
	private String mStatus = null;

	public ArrayList<Results> getmResults() {
		return mResults;
	}

	public String getmStatus() {
		return mStatus;
	}

}
