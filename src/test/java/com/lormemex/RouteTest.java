/*
 * Drives the main screen under Robolectric through the helpers of AppTestBase. Endpoints are
 * picked and a travel mode is chosen from the drawer. The tests then check the route rows, the
 * drawer's highlighting, the toolbar logo, the activity that gets started and the toasts shown.
 * setUp opens the main activity before each test. Lists and toasts are waited for with
 * awaitRoutes, idleUntil and awaitToast rather than read at once, and drawFrames moves the main
 * looper's clock so the drawer can finish sliding.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Showing the routes, the travel mode drawer */
public class RouteTest extends AppTestBase {

	@Before
	public void setUp() {
		startMain();
	}

	@Test
	public void showListsTheDrivingRoutes() {
		ListView routes = showRoutes("Conn", "India");
		View row = routes.getAdapter().getView(0, null, routes);
		assertEquals("Via Connaught Place and Rajpath", text(row, R.id.route));
		// The pattern takes only a one-decimal kilometre figure such as "3.2 km", so a distance
		// written in metres fails it.
		assertTrue(text(row, R.id.distance).matches("\\d+\\.\\d km"));
		// "\\d+ mins" needs the plural, so "1 min" would fail this check.
		assertTrue(text(row, R.id.time).matches("\\d+ mins"));

		// A row that the list recycles shows the route it is bound to: the walking time, not the driving one
		chooseMode(3);
		// Waits until awaitRoutes gives a list other than the driving one, so the walking
		// assertions below cannot read the old list.
		idleUntil(() -> awaitRoutes() != routes);
		ListView walking = awaitRoutes();
		// Passing the driving row as the convertView makes the adapter rebind it; its time must
		// equal that of a row built from scratch.
		assertEquals(text(walking.getAdapter().getView(0, null, walking), R.id.time), text(walking.getAdapter().getView(0, row, walking), R.id.time));
	}

	@Test
	public void listedRoutesOutliveTheScreenBeingRecreated() {
		pick(R.id.from_edit_text, "Chandni");
		pick(R.id.to_edit_text, "Conn");
		chooseMode(2);
		awaitRoutes();
		// Recreating the activity right after the bus routes appear checks that they are still
		// listed on the new screen.
		recreateMain();
		assertTrue(firstRouteText(R.id.bus_detail).startsWith(" > Yellow Line METRO"));

		ListView bus = awaitRoutes();
		chooseMode(1);
		idleUntil(() -> awaitRoutes() != bus);
		recreateMain();
		ListView driving = awaitRoutes();
		// Clicking row 0 must start an activity whose intent has the extra "DrivingFragment" set
		// to true; an absent extra reads as the default false and fails.
		driving.performItemClick(driving.getAdapter().getView(0, null, driving), 0, 0);
		assertTrue(shadowOf(mMain).getNextStartedActivity().getBooleanExtra("DrivingFragment", false));
	}

	@Test
	public void aPlaceNameWithAnAmpersandIsAskedForWhole() {
		field(R.id.from_edit_text).requestFocus();
		field(R.id.from_edit_text).setText("Smriti & Darshan");
		ListView suggestions = awaitSuggestions(R.id.from_fragment);
		// Exactly one suggestion is expected for the whole name, ampersand included.
		assertEquals(1, suggestions.getAdapter().getCount());
		pickFirst(suggestions);
		pick(R.id.to_edit_text, "India");
		view(R.id.show).performClick();
		assertEquals("Via Tees January Marg and Rajpath", firstRouteText(R.id.route));
	}

	@Test
	public void drawerRowSetsTheModeHighlightsItAndAsksAgain() {
		pick(R.id.from_edit_text, "Chandni");
		pick(R.id.to_edit_text, "Conn");
		// Pressing home opens the drawer, but it only becomes visible as frames are drawn.
		shadowOf(mMain).clickMenuItem(android.R.id.home);
		drawFrames();
		DrawerLayout drawer = (DrawerLayout) view(R.id.drawer_layout);
		assertTrue(drawer.isDrawerVisible(Gravity.START));

		ListView modes = (ListView) view(R.id.left_drawer);
		assertEquals(4, modes.getAdapter().getCount());
		// Row 1's view is recycled for position 2, so the check proves that getView rewrites the
		// mode text ("Bus") rather than keeping the old row's.
		View recycled = modes.getAdapter().getView(2, modes.getAdapter().getView(1, null, modes), modes);
		assertEquals("Bus", ((TextView) recycled.findViewById(R.id.travel_mode_text)).getText().toString());
		chooseMode(2);
		// After the bus mode is chosen, its row is green and the others, such as row 1, are grey.
		assertEquals(R.drawable.custom_button_green, background(modes.getAdapter().getView(2, null, modes)));
		assertEquals(R.drawable.custom_button_grey, background(modes.getAdapter().getView(1, null, modes)));
		Toolbar actionBar = (Toolbar) view(android.support.v7.appcompat.R.id.action_bar);
		assertEquals(R.drawable.bus, shadowOf(actionBar.getLogo()).getCreatedFromResId());

		ListView routes = awaitRoutes();
		View row = routes.getAdapter().getView(0, null, routes);
		assertTrue(text(row, R.id.bus_detail).matches(" > Yellow Line METRO\n Approx Time : \\d+ mins"));
		assertTrue(text(row, R.id.travel_distance).matches("\\d+\\.\\d km"));
		// The drawer closes only as further frames are drawn, so it is still visible until then.
		drawFrames();
		assertFalse(drawer.isDrawerVisible(Gravity.START));
	}

	/** Draws a second of frames, as the phone does; the drawer slides in and out as they are drawn */
	private void drawFrames() {
		View screen = mMain.getWindow().getDecorView();
		// The bitmap matches the decor view's size so that the whole screen is drawn into it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// 60 frames of 16 ms advance the clock by 960 ms, about one second.
		for (int frame = 0; frame < 60; frame++) {
			screen.draw(new Canvas(bitmap));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void transitRowNamesTheBusTakenOrSaysToWalk() {
		pick(R.id.from_edit_text, "Jantar");
		pick(R.id.to_edit_text, "Lodhi");
		chooseMode(2);
		assertTrue(firstRouteText(R.id.bus_detail).matches(" > 521\n Approx Time : \\d+ mins"));

		// Rajiv Chowk is the stop nearest to both ends
		field(R.id.to_edit_text).setText("");
		pick(R.id.to_edit_text, "Rajiv");
		field(R.id.from_edit_text).setText("");
		pick(R.id.from_edit_text, "Conn");
		view(R.id.show).performClick();
		// "mins?" accepts both "1 min" and "5 mins", since a walk between nearby places may take
		// only a minute.
		idleUntil(() -> firstRouteText(R.id.bus_detail).matches("You Can Reach at Your destiny by walk only\n Approx Time : \\d+ mins?"));
	}

	@Test
	public void emptyFieldShowsFieldsAreEmpty() {
		pick(R.id.from_edit_text, "Conn");
		view(R.id.show).performClick();
		assertEquals("Fields are Empty", ShadowToast.getTextOfLatestToast());
		// Clears the recorded toasts, so the next assertion can only pass if choosing a mode shows
		// the toast again.
		ShadowToast.reset();
		chooseMode(3);
		assertEquals("Fields are Empty", ShadowToast.getTextOfLatestToast());
		// The result area stays hidden when a field is empty.
		assertEquals(View.GONE, view(android.R.id.tabcontent).getVisibility());
	}

	@Test
	public void routeStatusOtherThanOkShowsItsMessage() {
		type(R.id.from_edit_text, "Nowhere");
		assertEquals("No Search Result Found", awaitToast());
		pick(R.id.to_edit_text, "India");
		// Clearing recorded toasts here and below means the expected text must come from the
		// action that follows.
		ShadowToast.reset();
		view(R.id.show).performClick();
		assertEquals("UnIdentified Location", awaitToast());

		field(R.id.from_edit_text).setText("");
		pick(R.id.from_edit_text, "Red Fort");
		field(R.id.to_edit_text).setText("");
		pick(R.id.to_edit_text, "Khan Market Metro");
		ShadowToast.reset();
		chooseMode(2);
		assertEquals("No Route Found", awaitToast());
	}

	private static String text(View iRow, int iId) {
		// Throws if the row has no view with that id or if that view is not a TextView.
		return ((TextView) iRow.findViewById(iId)).getText().toString();
	}

	private static int background(View iRow) {
		// Gives the drawable resource id the row's background was created from, read through the
		// Robolectric shadow, so highlighting is compared as resource ids.
		return shadowOf(iRow.findViewById(R.id.drawer_linear_layout).getBackground()).getCreatedFromResId();
	}
}
