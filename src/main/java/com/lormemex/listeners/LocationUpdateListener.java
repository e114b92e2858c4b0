/*
 * Callback receiving a location as a list of doubles; LocationReceiver passes latitude, then
 * longitude.
 */
package com.lormemex.listeners;

import java.util.ArrayList;

public interface LocationUpdateListener {
	public void onLocationChange(ArrayList<Double> iLongLat);
}
