/*
 * Process-wide holder of the newest GPS fix from the Android LocationManager. getLocationInstance
 * lazily creates the single instance. initListener registers the inner LocationListener for GPS
 * updates, onLocationChanged overwrites the shared list, and stopListener unregisters the
 * listener. The list fills only on a later callback, so a first initListener call usually returns
 * null.
 */
package com.lormemex.main;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.lormemex.utils.Utility;

import java.util.ArrayList;

public class LocationServer {

	private String TAG = LocationServer.class.getSimpleName();
	
	private LocationManager mLocationMgr = null;
	
	private ArrayList<Double> mLongLat = null;
	
	private static LocationServer sLocationServer = null;
	
	
	public static LocationServer getLocationInstance(){
		if(sLocationServer == null){
			sLocationServer = new LocationServer();
		}
		return sLocationServer;
	}
	
	private LocationServer(){
		mLongLat = new ArrayList<Double>();
	}

	/**
	 * Needs MainApplication.onCreate to have run. Returns the latest fix collected before this call,
	 * or null when none.
	 */
	public ArrayList<Double> initListener(){
		mLocationMgr = (LocationManager)MainApplication.getsApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		// A minimum time of 0 and a minimum distance of 0 request every update the GPS provider
		// delivers.
		mLocationMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0,0, mLocationListener);
		if(Utility.isAllowDebug()){
			Log.i(TAG, "Location Server initialieses");
		}
		// Returns the live list, not a copy, so later fixes change what the caller holds; an empty
		// list is reported as null instead.
		return mLongLat.size() != 0 ? mLongLat : null;
	}
	
	private LocationListener mLocationListener = new LocationListener(){
	
		@Override
		public void onLocationChanged(Location location) {
			if(Utility.isAllowDebug()){
				Log.v(TAG, "onLocationChanged :: "+location);
			}
			// The list holds the latest fix only: latitude, then longitude.
			mLongLat.clear();
			mLongLat.add(location.getLatitude());
			mLongLat.add(location.getLongitude());
		}
		
		@Override
		public void onProviderDisabled(String iProvider) {
			if(Utility.isAllowDebug()){
				Log.i(TAG, "onProviderDisabled :: "+iProvider);
			}
		}
		
		@Override
		public void onProviderEnabled(String iProvider) {
			if(Utility.isAllowDebug()){
				Log.d(TAG, "onProviderEnabled:: "+iProvider);
			}
		}
		
		@Override
		public void onStatusChanged(String iProvider, int iStatus, Bundle iExtras) {
			if(Utility.isAllowDebug()){
				Log.e(TAG, "Status Changed :: "+iProvider+"--"+iStatus+"---"+iExtras);
			}
		}
	};
	
	public void stopListener(){
		// If initListener was never called, mLocationMgr is null, and the resulting
		// NullPointerException is caught and only printed.
		try{
			mLocationMgr.removeUpdates(mLocationListener);
			if(Utility.isAllowDebug()){
				Log.i(TAG, "Location Server removed");
			}
		}
		catch(NullPointerException exception){
			exception.printStackTrace();
		}
	}
}
