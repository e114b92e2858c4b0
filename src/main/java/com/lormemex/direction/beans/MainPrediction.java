/*
 * Top-level response with a predictions list, each entry a single description string, and a
 * status; both stay null if their keys are absent.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainPrediction {

	@SerializedName("predictions")
	private ArrayList<Prediction> mPredictions = null;
	@SerializedName("status")
	private String mStatus = null;

	public ArrayList<Prediction> getmPredictions() {
		return mPredictions;
	}

	public String getmStatus() {
		return mStatus;
	}

}
