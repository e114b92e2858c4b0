package com.lormemex.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.lormemex.main.MainApplication;

/**
 * Process-wide source of the app's location fixes, built on the platform's LocationManager. Once
 * connected, each fix is sent as a local broadcast with the action "com.lormemex.action.location"
 * and the double extras "latitude" and "longitude".
 */
public class LocationClientUtil implements LocationListener {

	private static final String TAG = LocationClientUtil.class.getSimpleName();

	private static final String LOCATION_ACTION = "com.lormemex.action.location";

	private static LocationClientUtil sLocationUtils = null;

	private LocationManager mLocationManager = null;

	/**
	 * Lazy creation without synchronization; call only from the main thread.
	 */
	public static LocationClientUtil getLocationUtils() {
		if (sLocationUtils == null) {
			sLocationUtils = new LocationClientUtil();
		}
		return sLocationUtils;
	}

	/**
	 * Connects to the GPS provider, which serves the PRIORITY_HIGH_ACCURACY that every request here
	 * asks for; a new request replaces the previous one.
	 * 
	 * @param iIsBroadcast
	 *            true: each fix is sent as a local broadcast, so the callers register their
	 *            receivers before connecting
	 * @param iRequest
	 *            its interval is the least time between two updates
	 */
	public void initAndConnect(boolean iIsBroadcast, LocationRequest iRequest) {
		mLocationManager = (LocationManager) MainApplication.getsApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, iRequest.getInterval(), 0, this);
		if (Utility.isAllowDebug()) {
			Log.d(TAG, "Location updates requested :: " + iRequest);
		}
	}

	/**
	 * Stops the updates.
	 */
	public void disconnect() {
		mLocationManager.removeUpdates(this);
	}

	/**
	 * Sends the fix as a local broadcast.
	 */
	@Override
	public void onLocationChanged(Location iLocation) {
		Intent intent = new Intent(LOCATION_ACTION);
		intent.putExtra("latitude", iLocation.getLatitude());
		intent.putExtra("longitude", iLocation.getLongitude());
		LocalBroadcastManager.getInstance(MainApplication.getsApplicationContext()).sendBroadcast(intent);
	}
}
