/*
 * One prediction entry, keeping only its description text, which stays null if the key is absent.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

public class Prediction {

	@SerializedName("description")
	private String Description = null;

	public String getDescription() {
		return Description;
	}

}
