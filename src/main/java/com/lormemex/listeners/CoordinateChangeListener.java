/*
 * Declares a single no-argument callback signalling that location coordinates changed.
 */
package com.lormemex.listeners;

public interface CoordinateChangeListener {
	void onLocationCoordinateChange();
}
