/*
 * Holds the fixed values the networking and screen code share: numeric codes and texts for
 * connection failures, texts shown to the user, the Maps web-service request URLs, and the route
 * status strings with their display messages. Utility.setStatus matches a response's status string
 * against RouteStatus, turns it into a RESPONSE value, and getResponseStatus then picks the
 * message. MyAsyncTask compares its request id with ConstantsID to choose between a progress
 * dialog and a parsed bean type. It also appends coordinates or search text to the URLs that end
 * in an open parameter.
 */
package com.lormemex.utils;

/**
 * Constant values used in the Project
 *
 */
public class Constants {
	/**
	 * Concatenated into the key parameter of PLACE_URL and GPS_PLACE_URL when the class loads;
	 * MyAsyncTask masks any "key=" value before logging a URL.
	 */
	private static final String API_KEY ="YOUR_API_KEY";
	private static final String ALTERNATE_API_KEY ="YOUR_ALTERNATE_API_KEY";
	/**
	 * Constant regarding Server Connection and its Time out
	 *
	 */
	public static final class ServerResponseStatus{
		public static final int SERVER_ERROR_CODE =5;
		public static final String SUCCESS ="1";
		public static final String FAILURE ="0";
		/**
		 * The connection codes run from -200 to -203, so they cannot clash with a real HTTP status
		 * such as REQUEST_FULFILLED (200); each is paired with the message constant that follows
		 * it.
		 */
		public static final int NETWORK_UNAVAILABLE =-200;
		public static final String NETWORK_UNAVAILABLE_MESSAGE ="Unable to connect. Check your network";
		public static final String SERVER_ERROR_MESSAGE ="Server Error. Try Again Later";
		public static final int REQUEST_FULFILLED =200;
		public static final int SERVER_CONNECTION_ERROR_UNEXPLAINED =-201;
		public static final String SERVER_CONNECTION_ERROR_MESSAGE ="Something went wrong. Try Later";
		public static final int SERVER_CONNECTION_REFUSED =-202;
		public static final String SERVER_CONNECTION_REFUSED_MESSAGE ="Connection to host Server Refused";
		public static final int SERVER_CONNECTION_TIMED_OUT =-203;
		public static final String SERVER_CONNECTION_TIME_OUT_MESSAGE ="Something went wrong. Please try again later.";
		public static final String MALFORMED_XML_MESSAGE ="Malformed server response.";
		/**
		 * A standard Java charset name, usable wherever a charset is given by name.
		 */
		public static final String DEFAULT_CHAR_SET ="UTF-8";
		public static final String DEFAULT_ERROR_MESSAGE ="Sorry! Something went wrong.";
	}
	/**
	 * Constant regarding user info messages
	 *
	 */
	public static final class UserInfoMessages{
		public static final String NO_NETWORK_PROVIDER ="No Network Provider";
		/**
		 * The tab and newline inside the text make it show as two lines, the second being the
		 * network notice.
		 */
		public static final String GPS_NOT_ENABLED ="\tGPS is Not Enabled \nConnecting to the Network...";
		public static final String GPS_UNABLED_TO_RESPOND ="Network Error";
		public static final String DEVICE_COMPASS_FAILURE = "Sorry Your Device does not Support Magnetic Compass Feature";
		public static final String ENABLE_GPS ="Your Gps is not enable, Enable your Gps and try again! ";
		public static final String COMPASS_CONFIG ="Compass will be more accurate if use in potrait mode and parallel to the earth surface";
		public static final String EMPTY_FIELDS ="Fields are Empty";
		/**
		 * MyAsyncTask.onPostExecute shows this for a GPS search that had network but no URL, which
		 * happens when the coordinate list given to the constructor was null.
		 */
		public static final String GPS_LOCATION_NULL ="Please move upto a few distance to get more accurate gps result";
	}
	/**
	 * Constant regarding URL's
	 *
	 */
	public static final class ApiUrls{
		/**
		 * Every URL is built on the system property maps.api.url when it is set (for example
		 * http://127.0.0.1:PORT); unset, directions go to http and places to https on Google's host.
		 */
		private static final String MAPS_API_URL =System.getProperty("maps.api.url");
		/**
		 * Both hosts are read once, when the class is initialised, so setting maps.api.url after
		 * that does not change any URL.
		 */
		private static final String DIRECTION_HOST =MAPS_API_URL!=null ? MAPS_API_URL : "http://maps.googleapis.com";
		private static final String PLACE_HOST =MAPS_API_URL!=null ? MAPS_API_URL : "https://maps.googleapis.com";
		/**
		 * Each direction URL already has a query string, so callers add the ampersand-led
		 * URLParameters fragments such as ORIGIN and DESTINATION straight onto the end.
		 */
		public static final String DIRECTION_URL_DRIVING =DIRECTION_HOST+"/maps/api/directions/json?sensor=false&alternatives=true&mode=driving";
		public static final String DIRECTION_URL_TRANSIT =DIRECTION_HOST+"/maps/api/directions/json?sensor=false&alternatives=true&mode=transit";
		public static final String DIRECTION_URL_WALKING =DIRECTION_HOST+"/maps/api/directions/json?sensor=false&alternatives=true&mode=walking";
		/**
		 * Ends with an open input parameter, so the search text is appended as is; MyAsyncTask
		 * only replaces spaces with %20 before sending. The location and radius of 5000 fixed here
		 * bias every autocomplete request the same way.
		 */
		public static final String PLACE_URL =PLACE_HOST+"/maps/api/place/autocomplete/json?location=28.6269742,77.2208533,14&radius=5000&sensor=false&key="+API_KEY+"&input=";
		/**
		 * Ends with an open location parameter; MyAsyncTask appends the first two values of its
		 * coordinate list joined by a comma.
		 */
		public static final String GPS_PLACE_URL =PLACE_HOST+"/maps/api/place/nearbysearch/json?radius=5&sensor=true&key="+API_KEY+"&location=";
	}
	/**
	 * Route status values and their messages
	 */
	public static final class RouteStatus{
		/**
		 * Utility.setStatus compares these with equals, so a match needs the same case and
		 * spelling.
		 */
		public static final String STATUS_OK ="OK";
		public static final String STATUS_INVALID_REQUEST ="INVALID_REQUEST";
		public static final String STATUS_INVALID_REQUEST_MESSAGE ="Fields are Empty";
		public static final String STATUS_ZERO_RESULT ="ZERO_RESULTS";
		public static final String STATUS_ZERO_RESULT_MESSAGE ="No Route Found";
		/**
		 * Used in place of STATUS_ZERO_RESULT_MESSAGE when getResponseStatus is called with
		 * isPrediction true.
		 */
		public static final String STATUS_ZERO_RESULT_MESSAGE_PREDICTIONS ="No Search Result Found";
		public static final String STATUS_OVER_QUERY_LIMIT ="OVER_QUERY_LIMIT";
		public static final String STATUS_OVER_QUERY_LIMIT_MESSAGE ="Your search limit exceeds! You can";
		public static final String STATUS_UNKNOWN_ERROR ="UNKNOWN_ERROR";
		public static final String STATUS_UNKNOWN_ERROR_MESSAGE ="Server Error";
		public static final String STATUS_NOT_FOUND ="NOT_FOUND";
		public static final String STATUS_NOT_FOUND_MESSAGE ="UnIdentified Location";
	}
	/**
	 * Response handled from receieved response
	 */
	public static enum RESPONSE{
		/**
		 * getResponseStatus has no case for STATUS_OK and returns null for it.
		 */
		STATUS_OK,STATUS_INVALID_REQUEST,STATUS_ZERO_RESULT,STATUS_UNKNOWN_ERROR,STATUS_OVER_QUERY_LIMIT,STATUS_NOT_FOUND
	};
	public static final boolean IS_TEXT_FIELD_EMPTY =true;
	
	public static final int SEARCH_OFFSET_MAXIMUM =50;
	public static final int SEARCH_OFFSET_MINIMUM =3;
	public static final int ZERO =0;
	public static final int DEFAULT =1000;
	/**
	 * Constant regarding tab ids
	 */
	public static final class ConstantsID {
		/**
		 * The ids overlap across groups: DIRECTION_ID, DRIVING_ID and COMPASS_ID are all 0, and
		 * PLACE_ID and TRANSIT_ID are both 1. A value only means something together with the field
		 * it is stored in; MyAsyncTask keeps the request id (mID) apart from the tab id (mTabid).
		 */
		public static final int DIRECTION_ID =0;
		public static final int PLACE_ID =1;
		public static final int WALKING_ID =2;
		public static final int SWAP_ID =3;
		/**
		 * A request with this id shows the progress dialog, is parsed into GPSSearchBean and is
		 * delivered through onGPSJsonListener rather than onJsonListener.
		 */
		public static final int GPS_ID =4;
		public static final int DRIVING_ID =0;
		public static final int TRANSIT_ID =1;
		public static final int COMPASS_ID =0;
	}

	/**
	 * Each fragment starts with an ampersand, so it can only follow a URL that already has a query
	 * string, like the ApiUrls constants.
	 */
	public static class URLParameters{
		public static final String GPS_LOCATION="&location=";
		public static final String OFFSET="&offset=";
		public static final String ORIGIN ="&origin=";
		public static final String DESTINATION ="&destination=";
		public static final String DEPARTURE_TIME ="&departure_time=";
	}
}
