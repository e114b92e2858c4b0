/*
 * Follows a failed request all the way to the user. A MyAsyncTask aims at a closed local port, or
 * runs with no active network, and reports to MainActivity as its listener, which shows the
 * message as a toast. Plain checks then map exception types to negative codes, those codes to
 * ServerErrorInfo's texts, and Utility.setStatus statuses to their texts, where the second
 * argument picks the search wording over the route wording.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.lormemex.serverinteraction.ServerConnectionException;
import com.lormemex.serverinteraction.ServerErrorInfo;
import com.lormemex.utils.MyAsyncTask;
import com.lormemex.utils.Utility;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/** Errors from the network, and the messages of the services' statuses */
public class ErrorMessageTest extends AppTestBase {

	@Test
	public void refusedConnectionEndsInItsMessageAsAToast() throws Exception {
		startMain();
		int closedPort;
		// Port 0 lets the system choose a free port. Closing the socket right away leaves that
		// port with nothing listening, so connecting to it is refused at once rather than timing
		// out.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		MyAsyncTask task = new MyAsyncTask(mMain, "http://127.0.0.1:" + closedPort + "/maps/api/directions/json?mode=driving", 0, 0);
		// With mMain as listener, the task's error reaches the screen, and the screen is what
		// shows the toast.
		task.setmListener(mMain);
		task.execute();
		assertEquals("Connection to host Server Refused", awaitToast());
	}

	@Test
	public void withoutNetworkTheUserIsToldSo() {
		startMain();
		pick(R.id.from_edit_text, "Conn");
		pick(R.id.to_edit_text, "India");
		ConnectivityManager connectivity = (ConnectivityManager) mMain.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the click below toasts at once without starting a request. That
		// is why the toast is read without awaiting it, and why the routes area stays gone.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		view(R.id.show).performClick();
		assertEquals("Unable to connect. Check your network", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(android.R.id.tabcontent).getVisibility());

		// Resetting before each part makes awaitToast wait for a new toast instead of returning
		// the previous part's text.
		ShadowToast.reset();
		MyAsyncTask route = new MyAsyncTask(mMain, "http://127.0.0.1/maps/api/directions/json", 0, 0);
		route.setmListener(mMain);
		route.execute();
		assertEquals("Unable to connect. Check your network", awaitToast());

		ShadowToast.reset();
		List<Double> fix = new ArrayList<>(List.of(28.6131412, 77.2291046));
		// This constructor takes a GPS fix as latitude then longitude, and with no network it ends
		// in the same message as the route request.
		MyAsyncTask gps = new MyAsyncTask(mMain, true, new ArrayList<>(fix));
		gps.setmListener(mMain);
		gps.execute();
		assertEquals("Unable to connect. Check your network", awaitToast());
	}

	@Test
	public void connectionErrorsGetTheirCodesAndMessages() {
		// Both kinds of timeout give -203, a refused connection gives -202 and a protocol error
		// gives -201; the no-network message belongs to -200.
		assertEquals(-203, new ServerConnectionException(new SocketTimeoutException()).returnErrorCode());
		assertEquals(-203, new ServerConnectionException(new ConnectTimeoutException()).returnErrorCode());
		assertEquals(-202, new ServerConnectionException(new ConnectException()).returnErrorCode());
		assertEquals(-201, new ServerConnectionException(new ClientProtocolException()).returnErrorCode());

		assertEquals("Unable to connect. Check your network", message(-200));
		assertEquals("Something went wrong. Try Later", message(-201));
		assertEquals("Connection to host Server Refused", message(-202));
		assertEquals("Something went wrong. Please try again later.", message(-203));
		// 500 has no case in getResponseMessage, so it falls to the default message, as any
		// unlisted code does.
		assertEquals("Sorry! Something went wrong.", message(500));
	}

	@Test
	public void statusesGetTheirMessagesInBothWordings() {
		// ZERO_RESULTS reads as a route failure when the flag is false and as a search failure
		// when it is true, while NOT_FOUND and REQUEST_DENIED share one text whichever flag is
		// passed.
		assertEquals("Fields are Empty", Utility.setStatus("INVALID_REQUEST", false));
		assertEquals("No Route Found", Utility.setStatus("ZERO_RESULTS", false));
		assertEquals("No Search Result Found", Utility.setStatus("ZERO_RESULTS", true));
		assertEquals("Your search limit exceeds! You can", Utility.setStatus("OVER_QUERY_LIMIT", true));
		assertEquals("Server Error", Utility.setStatus("UNKNOWN_ERROR", false));
		assertEquals("UnIdentified Location", Utility.setStatus("NOT_FOUND", false));
		assertEquals("UnIdentified Location", Utility.setStatus("REQUEST_DENIED", true));
	}

	/**
	 * Sets the error flag as well as the code, but getResponseMessage switches only on the code,
	 * so the flag doesn't change the text returned.
	 */
	private static String message(int iCode) {
		ServerErrorInfo info = new ServerErrorInfo();
		info.setmHttpStatusCode(iCode);
		info.setErrorDetected(true);
		return info.getResponseMessage();
	}
}
