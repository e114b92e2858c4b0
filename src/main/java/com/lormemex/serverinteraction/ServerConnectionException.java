package com.lormemex.serverinteraction;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import com.lormemex.utils.Constants;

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
		// The checks run in order: a refused connection (HttpHostConnectException, or the plain
		// ConnectException that the client throws) is a SocketException too, so it is checked first.
		if(mException instanceof  HttpHostConnectException || mException instanceof ConnectException)
		{
			return Constants.ServerResponseStatus.SERVER_CONNECTION_REFUSED;
		}
		else if(mException instanceof SocketTimeoutException  || mException instanceof ConnectTimeoutException||
				mException instanceof SocketException|| mException instanceof InterruptedIOException)
		{
			return Constants.ServerResponseStatus.SERVER_CONNECTION_TIMED_OUT;
		}
		else	
		     return Constants.ServerResponseStatus.SERVER_CONNECTION_ERROR_UNEXPLAINED;   
		
	}
}
