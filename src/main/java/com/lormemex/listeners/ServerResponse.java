package com.lormemex.listeners;

import com.lormemex.serverinteraction.ServerErrorInfo;

/**
 * Interface for handling server error cases.
 */
public interface ServerResponse {

	/**
	 * This method is used to get the server request status.
	 */
	boolean isServerRequestSuccessful();

	/**
	 * This method is used to set the server request status.
	 * 
	 * @param iRequestStatus
	 *            : the request status
	 */
	void setServerRequestStatus(String iRequestStatus);

	/**
	 * This method is used to set the response parameters.
	 */
	void setResponseMessage(String iResponse, ServerErrorInfo iType);

	/**
	 * This method is used to get the server response.
	 */
	String getResponseMessage();

	/**
	 * This method is used to get the flags for server error.
	 */
	boolean isServerError();

	/**
	 * Check for session
	 */
	boolean isInvalidSession();
}
