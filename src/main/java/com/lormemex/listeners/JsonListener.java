package com.lormemex.listeners;

import com.lormemex.direction.beans.GPSSearchBean;
import com.lormemex.direction.beans.MainPrediction;
import com.lormemex.direction.beans.MainRoute;

//interface for reporting back after PlaceSearch/RouteSearch performed
public interface JsonListener {	
	//called after RouteSearch performed
	public void onJsonListener(MainRoute iRoute, MainPrediction iPrediction, int iDuration, String iTotalDistance);
	
	//called after PlaceSearch performed
	public void onGPSJsonListener(GPSSearchBean iGPS);
}
