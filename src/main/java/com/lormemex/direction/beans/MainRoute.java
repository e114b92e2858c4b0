/*
 * Root of a directions response: Gson fills the status string and the list of routes, each holding
 * bounds, legs and an overview polyline.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MainRoute implements Serializable {

	@SerializedName("status")
	private String mStatus;

	@SerializedName("routes")
	private ArrayList<Routes> mRoutes = null;

	public ArrayList<Routes> getmRoutes() {
		return mRoutes;
	}

	public String getmStatus() {
		return mStatus;
	}
}
