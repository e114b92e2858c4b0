/*
 * Receives broadcasts carrying "latitude" and "longitude" double extras, keeps the latest pair in
 * a two-element list, and forwards that list to the registered LocationUpdateListener. The current
 * list instance is cleared and refilled on each accepted broadcast, so anyone holding it through
 * getmArrayLongLat sees it change.
 */
package com.lormemex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lormemex.listeners.LocationUpdateListener;

import java.util.ArrayList;

public class LocationReceiver extends BroadcastReceiver {

	private ArrayList<Double> mArrayLongLat = new ArrayList<Double>();
	private LocationUpdateListener mLocationUpdateListener = null;
	
	public ArrayList<Double> getmArrayLongLat() {
		return mArrayLongLat;
	}

	public void setmLocationUpdateListener(LocationUpdateListener mLocationUpdateListener) {
		this.mLocationUpdateListener = mLocationUpdateListener;
	}

	public void setmArrayLongLat(ArrayList<Double> mArrayLongLat) {
		this.mArrayLongLat = mArrayLongLat;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("TAG", "LocReciver :: " + intent.getDoubleExtra("latitude", 0)	+ "---"	+ intent.getDoubleExtra("longitude", 0));
		
		double lat = intent.getDoubleExtra("latitude", 0);
		double lon = intent.getDoubleExtra("longitude", 0);
		
		// A zero in either coordinate, including a missing extra that defaults to 0, counts as no
		// fix and is only printed; for example latitude 0.0 with longitude 12.5 is skipped and the
		// listener is not called.
		if(lat != 0 && lon != 0){
			mArrayLongLat.clear();
			mArrayLongLat.add(intent.getDoubleExtra("latitude", 0));
			mArrayLongLat.add(intent.getDoubleExtra("longitude", 0));
			// setmLocationUpdateListener must be called before a valid broadcast arrives, or this
			// throws.
			mLocationUpdateListener.onLocationChange(mArrayLongLat);
			System.out.println("----------------LAT--------"+intent.getDoubleExtra("latitude", 0)+"----------LONG--------------"+intent.getDoubleExtra("longitude", 0));
		}
		else{
			System.out.println("-------------IF------"+lat+"---------LONG------"+lon);
		}
		
	}

}
