/*
 * Serves for both distance and duration objects, holding text and value as Strings; Gson reads a
 * JSON number into a String field as its literal text.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DistanceDuration implements Serializable {

	public DistanceDuration() {

	}

	@SerializedName("text")
	private String mText;

	@SerializedName("value")
	private String mValue;

	public String getmText() {
		return mText;
	}

	public String getmValue() {
		return mValue;
	}

}
