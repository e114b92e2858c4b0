package com.lormemex.serverinteraction;

import com.lormemex.utils.Constants;

/**
 * Holds the error state of a server request and turns its status code into the message shown to
 * the user.
 */
public class ServerErrorInfo 
{
	/** The status code: one of the negative codes of Constants.ServerResponseStatus */
	private int mHttpStatusCode;
	
	/** True once an error has been detected */
	private boolean mIsErrorDetected = false;
	
	/** Sets the status code of the failed request */
	public void setmHttpStatusCode(int iHttpStatusCode)
	{
		mHttpStatusCode = iHttpStatusCode;
	}
	
	/** Marks that an error has been detected */
	public void setErrorDetected(boolean iIsErrorDetected)
	{
		mIsErrorDetected = iIsErrorDetected;
	}
	
	/**
	 * Returns the message for the status code; a code with no message of its own gets the default
	 * one.
	 */
	public String getResponseMessage()
	{
		switch (mHttpStatusCode)
		{
			case Constants.ServerResponseStatus.NETWORK_UNAVAILABLE:
				return Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE;
			case Constants.ServerResponseStatus.SERVER_CONNECTION_ERROR_UNEXPLAINED:
				return Constants.ServerResponseStatus.SERVER_CONNECTION_ERROR_MESSAGE;
			case Constants.ServerResponseStatus.SERVER_CONNECTION_REFUSED:
				return Constants.ServerResponseStatus.SERVER_CONNECTION_REFUSED_MESSAGE;
			case Constants.ServerResponseStatus.SERVER_CONNECTION_TIMED_OUT:
				return Constants.ServerResponseStatus.SERVER_CONNECTION_TIME_OUT_MESSAGE;
			default:
				return Constants.ServerResponseStatus.DEFAULT_ERROR_MESSAGE;
		}
	}
}
