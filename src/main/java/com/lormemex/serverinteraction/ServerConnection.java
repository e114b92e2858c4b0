/*
 * Performs a blocking HTTP GET and returns the response body as text. serverResponse creates a new
 * DefaultHttpClient for each call. It reads the entity only when the status code equals
 * REQUEST_FULFILLED and an entity is present; otherwise it returns null. The network-flag
 * constructor records an unavailable-network error in its ServerErrorInfo.
 */
package com.lormemex.serverinteraction;

import android.util.Log;

import com.lormemex.utils.Constants;
import com.lormemex.utils.Utility;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerConnection 
{
	private ServerErrorInfo mServerErrorInfo = new ServerErrorInfo();
	private String TAG = ServerConnection.class.getSimpleName();

	public ServerConnection(boolean isNetworkAvailable) 
	{
		if(!isNetworkAvailable)
		{
			// -200: no network available
			mServerErrorInfo.setmHttpStatusCode(Constants.ServerResponseStatus.NETWORK_UNAVAILABLE);
			mServerErrorInfo.setErrorDetected(true);
		}
	}
	
	public ServerConnection() 
	{
		
	}
	public String serverResponse(String iAddress)throws ParseException, IOException
	{
		 HttpClient httpClient = new DefaultHttpClient();  
	     HttpGet httpGet = new HttpGet(iAddress);
	     HttpResponse response = httpClient.execute(httpGet);
	     HttpEntity resEntity = response.getEntity();
	     
	     if (Utility.isAllowDebug()) 
	    	 Log.d(TAG,"SERVER ENTITY ==========================>" + resEntity);
			
	     
	    String content=null; 
		// A different status or a missing entity yields null rather than an exception, so callers
		// must check for null. I/O and parse failures from execute or toString still propagate as
		// thrown exceptions.
		if ( response.getStatusLine().getStatusCode() == Constants.ServerResponseStatus.REQUEST_FULFILLED && resEntity != null)
		{
			content = EntityUtils.toString(resEntity);
		
			if (Utility.isAllowDebug()) 
				Log.d(TAG, "CONTENT ==========================>" + content);
		
		}
		
		
		return content;
	}	
}
