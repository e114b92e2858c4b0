/*
 * Describes the transit line of a step: its agencies list, full name and vehicle, plus the JSON
 * short_name key. The short_name value is held in mBusNumber and read back through getmBusNumber,
 * so the field and getter names differ from the key.
 */
package com.lormemex.direction.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BusLine implements Serializable {
	public BusLine() {

	}

	@SerializedName("agencies")
	private ArrayList<Agencies> mAgencies;

	@SerializedName("name")
	private String mName;
	
	@SerializedName("short_name")
	private String mBusNumber;

	@SerializedName("vehicle")
	private Vehicle mVehicle;

	public ArrayList<Agencies> getmAgencies() {
		return mAgencies;
	}

	public String getmName() {
		return mName;
	}

	public Vehicle getmVehicle() {
		return mVehicle;
	}

	public String getmBusNumber() {
		return mBusNumber;
	}
	

}
