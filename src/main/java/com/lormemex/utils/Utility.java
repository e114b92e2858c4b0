/*
 * Offers static helpers that reach Android system services through MainApplication's application
 * context. They check the network, the GPS setting and the orientation sensor, hide the keyboard,
 * show a single shared toast, and cut coordinates to three decimals. They also map web-service
 * status strings to display messages in two steps, from setStatus to a Constants.RESPONSE value to
 * getResponseStatus. MyAsyncTask relies on isNetworkAvailable, isAllowDebug and showToast.
 */
package com.lormemex.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lormemex.main.MainApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Contains utility methods required throughout the project
 *
 */
public class Utility {
	/**
	 * No setter is shown, so this stays true; it gates every Log.d in MyAsyncTask, including the
	 * logged URL and response content.
	 */
	private static boolean sIsAllowDebug =true;
	public static boolean isAllowDebug(){
		return sIsAllowDebug;
	}
	
	
	
	/**
	 * ToastMessage
	 * Single Toast Message throughout an Applications
	 */
	public static Toast mToast=null;
	/**
	 * The earlier toast is cancelled first, so quick repeated calls replace the message on screen
	 * instead of queueing behind it.
	 */
	public static void showToast(String iMsg){
		if(mToast!=null){
			mToast.cancel();
			mToast=null;
		}
		mToast=Toast.makeText(MainApplication.getsApplicationContext(), iMsg, Toast.LENGTH_SHORT);
		mToast.show();
		
	}
	/**
	 * To check Network Availability
	 * @return
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager )MainApplication.getsApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isNetworkAvailable = false;
		// Returns null when there is no active network; the method then keeps its false default.
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null) {
			NetworkInfo.State network = info.getState();
			// CONNECTING also counts, so this can return true before the link carries data;
			// MyAsyncTask's request then fails into its ServerConnectionException path.
			if (network == NetworkInfo.State.CONNECTED || network == NetworkInfo.State.CONNECTING) {
				isNetworkAvailable = true;
			}
		}
		return isNetworkAvailable;
	}
	/**
	 * To Check GPS Availability
	 * @return
	 */
	public static boolean isGPSEnabled(){
		LocationManager manager = (LocationManager)MainApplication.getsApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		// Reports only whether the GPS provider is switched on, not whether a position fix exists
		// yet.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	/**
	 * To check Magnetic Sensor Availability
	 * @return
	 */
	public static boolean isMagneticCompassSensorAvailable(){
		 SensorManager  manager = (SensorManager)MainApplication.getsApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		 // Looks for a default orientation sensor, so a device that has a magnetic field sensor
		 // but no orientation sensor still returns false.
		 if(manager.getDefaultSensor(Sensor.TYPE_ORIENTATION)!=null)
		 {
			 return true;
		 }else {
			 return false;
		}
		 
		}
	/**
	 * Cuts a coordinate to three decimals, towards zero, whatever its sign or number of digits:
	 * 12.971598 gives "12.971" and -33.8688 gives "-33.868". Positions match a route's step when
	 * both of their values give the same text.
	 */
	public static String toThreeDecimals(double iCoordinate){
		// setScale also pads short values to three digits: 12.9 gives "12.900" and 5.0 gives
		// "5.000", so equal coordinates always produce equal text.
		return BigDecimal.valueOf(iCoordinate).setScale(3, RoundingMode.DOWN).toString();
	}
	/**
	 * To Hid ethe soft keyboard
	 * @param Activity iCon
	 */
	public static void hideKeyBoard(Activity iCon){
		InputMethodManager inManager = (InputMethodManager) MainApplication.getsApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusedView = iCon.getCurrentFocus();
		// With no focused view there is no window token to pass, and the keyboard is left as it
		// is.
		if(focusedView!=null){
			inManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}
	/**
	 * To Hide the soft keyboard
	 * @param iEdt
	 */
	public static void hideKeyBoard(EditText iEdt){
		InputMethodManager inManager = (InputMethodManager) MainApplication.getsApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inManager.hideSoftInputFromWindow(iEdt.getWindowToken(), 0);
	}
	/**
	 * For Handling Different status responses
	 * @param iStatus
	 */
	public static String setStatus(String iStatus,boolean isPrediction){
		// iStatus must not be null, because equals is called on it.
		if(iStatus.equals(Constants.RouteStatus.STATUS_INVALID_REQUEST)){
			return getResponseStatus(Constants.RESPONSE.STATUS_INVALID_REQUEST,isPrediction);
		}else if(iStatus.equals(Constants.RouteStatus.STATUS_ZERO_RESULT)){
			return getResponseStatus(Constants.RESPONSE.STATUS_ZERO_RESULT,isPrediction);
		}else if(iStatus.equals(Constants.RouteStatus.STATUS_OVER_QUERY_LIMIT)){
			return getResponseStatus(Constants.RESPONSE.STATUS_OVER_QUERY_LIMIT,isPrediction);
		}else if(iStatus.equals(Constants.RouteStatus.STATUS_UNKNOWN_ERROR)){
			return getResponseStatus(Constants.RESPONSE.STATUS_UNKNOWN_ERROR,isPrediction);
		}else{
			// Every status not matched above, NOT_FOUND included, gets the NOT_FOUND message
			// "UnIdentified Location".
			return getResponseStatus(Constants.RESPONSE.STATUS_NOT_FOUND,isPrediction);
		}
	}
	public static String getResponseStatus(Constants.RESPONSE iResponse,boolean isPrediction) {
		switch (iResponse) {
		case STATUS_INVALID_REQUEST:
			return Constants.RouteStatus.STATUS_INVALID_REQUEST_MESSAGE;
		case STATUS_ZERO_RESULT:
			// ZERO_RESULTS is the only status whose message depends on isPrediction: false gives
			// "No Route Found" and true gives "No Search Result Found".
			if(!isPrediction){
				return Constants.RouteStatus.STATUS_ZERO_RESULT_MESSAGE ;
			}else{
				return Constants.RouteStatus.STATUS_ZERO_RESULT_MESSAGE_PREDICTIONS;
			}
		case STATUS_UNKNOWN_ERROR:
			return Constants.RouteStatus.STATUS_UNKNOWN_ERROR_MESSAGE ;
		case STATUS_OVER_QUERY_LIMIT:
			return Constants.RouteStatus.STATUS_OVER_QUERY_LIMIT_MESSAGE ;
		case STATUS_NOT_FOUND:
			return Constants.RouteStatus.STATUS_NOT_FOUND_MESSAGE ;
		}
		// Reached only for STATUS_OK, which has no case above, so callers passing it get null.
		return null;
	}
}
