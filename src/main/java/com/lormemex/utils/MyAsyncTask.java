package com.lormemex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.lormemex.direction.beans.GPSSearchBean;
import com.lormemex.direction.beans.MainPrediction;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.listeners.CoordinateChangeListener;
import com.lormemex.listeners.JsonListener;
import com.lormemex.serverinteraction.ServerConnection;
import com.lormemex.serverinteraction.ServerConnectionException;
import com.lormemex.serverinteraction.ServerErrorInfo;

import java.util.ArrayList;

/**
 * Performs the server operation
 *
 */
public class MyAsyncTask extends AsyncTask<String, Void, Void>{
	/**
	 * A TAG to logs 
	 */
	private String TAG =MyAsyncTask.class.getSimpleName();
	/**
	 * Request ID and Tab ID 
	 */
	private int mID;
	/**
	 * The tab id stays 0 unless a constructor sets it, and it is passed to the listener as it is.
	 */
	private int mTabid=0;
	/**
	 * A URL to server connecction
	 */
	private String mUrl;
	/**
	 * Activity and Application context
	 */
	private Context mCon;
	/**
	 * Error Message and Server Content
	 */
	private String mErrorMessage=null;
	private String mContent;
	/**
	 * Listener and Main Route Bean
	 */
	private JsonListener mListener=null;
	private MainRoute mMainRoute=null;
	private MainPrediction mPrediction=null;
	private GPSSearchBean mSearchBean=null;
	/**
	 * Server Error and ProgessBAr
	 */
	private ServerErrorInfo mServerErrorInfo;
	private ProgressDialog progressDialog=null;
	/**
	 * AsyncTask Constructor for GPS location search
	 * @param iCon
	 * @param isGpsLocationSearch
	 * @param iArrayLongLat
	 */
	public MyAsyncTask(Context iCon,boolean isGpsLocationSearch,ArrayList<Double> iArrayLongLat ) {
		mCon=iCon;
		mID=Constants.ConstantsID.GPS_ID;
		// In this constructor mListener is always null, because the setter cannot have run yet, so
		// no callback fires here. mUrl also stays null, and onPostExecute then shows mErrorMessage.
		if(!Utility.isNetworkAvailable()){
			mErrorMessage=Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE;
			/**
			 * For GPS Search: Call the mListener When Network is not available
			 */
			if(mListener!=null){
				mListener.onJsonListener(mMainRoute,mPrediction,mTabid,mErrorMessage);
			}
			
		}else{
			/**
			 * For GPS Search: When Network is available.
			 */
			if(isGpsLocationSearch){
				System.out.println("------------longlat-------"+iArrayLongLat);
				if(iArrayLongLat!=null){
					// The list must hold at least two values, index 0 and then index 1, joined by
					// a comma. For example [28.6, 77.2] adds "28.6,77.2".
					mUrl=Constants.ApiUrls.GPS_PLACE_URL+iArrayLongLat.get(0)+","+iArrayLongLat.get(1);
					mTabid=Constants.ConstantsID.GPS_ID;
				}
				
			}
		}
		
	}
	/**
	 * GPS Location Listener
	 * @param iCoordinateListener
	 */
	public void setmCoordinateListener(CoordinateChangeListener iCoordinateListener){
		// The callback runs at once and the listener is not kept.
		iCoordinateListener.onLocationCoordinateChange();
	}
	/**
	 * Listener for getting and setting the content to the Bean
	 */
	public JsonListener getmListener() {
		return mListener;
	}

	public void setmListener(JsonListener mListener) {
		this.mListener = mListener;
	}

	
	
	
	/**
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 * Method called prior to the call of the Parallel Thread
	 * Method deals with the Progress Dialog
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only direction and GPS requests show the dialog. onPostExecute checks the same condition
		// before dismissing it, so keep the two checks the same.
		if(mID==Constants.ConstantsID.DIRECTION_ID || mID==Constants.ConstantsID.GPS_ID){
			progressDialog=new ProgressDialog(mCon);
			progressDialog.setMessage("Please Wait.....");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		
	}

	/**
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
	 * To perform the server Operation in Parallel Thread
	 */
	@Override
	protected Void doInBackground(String... params) {
		if(!Utility.isNetworkAvailable()){
			mErrorMessage=Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE;
		}else{
			if(mUrl!=null){
				try{
					/**
					 * To connect the server
					 */
					ServerConnection ser=new ServerConnection();
					// Only spaces are encoded. Other characters go into the URL unchanged.
					String url = mUrl.replace(" ", "%20");
					if(Utility.isAllowDebug()){
						// Keep the API key out of the log
						Log.d(TAG, "URL ============>"+url.replaceAll("key=[^&]*", "key=***"));
					}
					// If this throws, mContent stays null and Gson returns null for it, so the
					// bean below is null while mErrorMessage is set.
					mContent=ser.serverResponse(url);
				}catch(Exception e){
					e.printStackTrace();
					/**
					 * Server Connection Error handling
					 */
					ServerConnectionException serverEx=new ServerConnectionException(e);
					mServerErrorInfo=new ServerErrorInfo();
					mServerErrorInfo.setmHttpStatusCode(serverEx.returnErrorCode());
					mServerErrorInfo.setErrorDetected(true);
					mErrorMessage=mServerErrorInfo.getResponseMessage();
					if (Utility.isAllowDebug()) {
						Log.d(TAG, "ServerError =================>"+mErrorMessage);
					}
				}
				if(Utility.isAllowDebug()){
					Log.d(TAG, "CONTENT =============>"+mContent);
				}
				/**
				 * Receieved Json from the Server and getting the bean from
				 */
				Gson gson=new Gson();
				// mID decides which bean is filled. Any id other than GPS or direction is parsed
				// as a prediction.
				if(mID==Constants.ConstantsID.GPS_ID){
					mSearchBean=gson.fromJson(mContent, GPSSearchBean.class);
					if(Utility.isAllowDebug()){
						Log.d(TAG, "GPS LOCATIONS =======================>"+mSearchBean);
					}
				}else if(mID==Constants.ConstantsID.DIRECTION_ID){
					mMainRoute=gson.fromJson(mContent, MainRoute.class);
					if(Utility.isAllowDebug()){
						Log.d(TAG, "DIRECTION ROUTE ======================>"+mMainRoute);
					}
				}else{
					mPrediction=gson.fromJson(mContent, MainPrediction.class);
					if(Utility.isAllowDebug()){
						Log.d(TAG, "PREDICTION =======================>"+mPrediction);
					}
				}
			}
		}
		
		return null;
		
	}

	
	/**
	 * Method called Post to the call of the Parallel Thread
	 * Calling mlistener when there is no internet access and response
	 */
	@Override
	protected void onPostExecute(Void result) {
		// This must match the check in onPreExecute, otherwise progressDialog is null here.
		if(mID==Constants.ConstantsID.DIRECTION_ID || mID==Constants.ConstantsID.GPS_ID){
			progressDialog.cancel();
			progressDialog.dismiss();
		}
			
		// The GPS path passes only the search bean to the listener, not mErrorMessage.
		if(mID==Constants.ConstantsID.GPS_ID){
			if(mUrl!=null){
			mListener.onGPSJsonListener(mSearchBean);
			}else if(mErrorMessage!=null){
				Utility.showToast(mErrorMessage);
			}else{
				Utility.showToast(Constants.UserInfoMessages.GPS_LOCATION_NULL);
			}
		}else{
			mListener.onJsonListener(mMainRoute,mPrediction,mTabid,mErrorMessage);
		}
		
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// After a cancel, onPostExecute is not called, so the dialog is dismissed and these
		// references are cleared here.
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		mListener=null;
		mMainRoute=null;
		mPrediction=null;
		mSearchBean=null;
		mErrorMessage=null;
	}


	/**
	 * AsyncTask Constructor for DIRECTION Search
	 * @param iCon
	 * @param iUrl
	 * @param id
	 * @param iTabId: for Tab Selection (DRIVING,WALKING,Transit)
	 */
	public MyAsyncTask(Context iCon, String iUrl, int id,int iTabId) {
		// This constructor does not check the network. doInBackground checks it before connecting.
		mCon=iCon;
		mUrl=iUrl;
		mID=id;
		mTabid=iTabId;
	}
}
