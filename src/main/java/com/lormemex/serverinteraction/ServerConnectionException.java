package com.lormemex.serverinteraction;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Wraps a lower-level exception so callers get a numeric error code in the same negative range as
 * ServerConnection's -200.
 */
@SuppressWarnings("serial")
public class ServerConnectionException extends Exception 
{
	private Exception mException;
	
	public ServerConnectionException(Exception e) 
	{
		mException = e;
	}
		
	// -203: timeout, -202: connection failed, -201: other server error
	public int returnErrorCode()
	{
		// The checks run in order, so an exception matching an earlier type gets the earlier code.
		if(mException instanceof SocketTimeoutException  || mException instanceof ConnectTimeoutException||
				mException instanceof SocketException|| mException instanceof InterruptedIOException)
		{
			return -203;
		}
		else if(mException instanceof  HttpHostConnectException)
		{
			return -202;
		}
		else	
		     return -201;   
		
	}
}
