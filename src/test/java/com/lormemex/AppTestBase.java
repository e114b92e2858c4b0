package com.lormemex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormemex.main.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mapsstandin.MapsStandIn;

/**
 * Starts the Maps stand-in before any app class reads maps.api.url, and holds what the tests of
 * MainActivity share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static {
		try {
			MapsStandIn.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	protected ActivityController<MainActivity> mController;

	protected MainActivity mMain;

	protected MainActivity startMain() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
		mMain = mController.get();
		return mMain;
	}

	/** The system recreates the screen, as on turning the phone, from the state that it saved */
	protected void recreateMain() {
		mController.recreate();
		mMain = mController.get();
	}

	/** Runs the main looper and its clock until the condition holds, while the AsyncTasks work on their threads */
	protected static void idleUntil(BooleanSupplier iCondition) {
		long end = System.currentTimeMillis() + 20000;
		while (!iCondition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Gives the AsyncTasks that may have started time to answer */
	protected static void idle() {
		long end = System.currentTimeMillis() + 1000;
		idleUntil(() -> System.currentTimeMillis() > end);
	}

	/** The phone's GPS gives a fix, then a minute passes, the least time between two updates here */
	protected static void fix(double iLatitude, double iLongitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(iLatitude);
		fix.setLongitude(iLongitude);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
	}

	protected static String awaitToast() {
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	protected View view(int iId) {
		return mMain.findViewById(iId);
	}

	protected EditText field(int iId) {
		return (EditText) view(iId);
	}

	/** Types the text into the focused field one character after the other, as the user does */
	protected void type(int iFieldId, String iText) {
		field(iFieldId).requestFocus();
		for (char character : iText.toCharArray()) {
			field(iFieldId).append(String.valueOf(character));
		}
	}

	/** The suggestion list under From or To, once it shows */
	protected ListView awaitSuggestions(int iFrameId) {
		idleUntil(() -> view(iFrameId).getVisibility() == View.VISIBLE && view(iFrameId).findViewById(R.id.tab_list_view) != null);
		return (ListView) view(iFrameId).findViewById(R.id.tab_list_view);
	}

	/** Types the text and picks the first suggestion */
	protected void pick(int iFieldId, String iText) {
		type(iFieldId, iText);
		pickFirst(awaitSuggestions(iFieldId == R.id.from_edit_text ? R.id.from_fragment : R.id.to_fragment));
	}

	/** Picks the first suggestion of the list */
	protected void pickFirst(ListView iSuggestions) {
		iSuggestions.performItemClick(iSuggestions.getAdapter().getView(0, null, iSuggestions), 0, 0);
		// The pick cancels the search that filling the field started; it ends before the next field is typed
		idle();
	}

	/** Taps a row of the travel mode drawer: 1 Driving, 2 Bus, 3 Walking (0 is its header) */
	protected void chooseMode(int iRow) {
		ListView modes = (ListView) view(R.id.left_drawer);
		modes.performItemClick(modes.getAdapter().getView(iRow, null, modes), iRow, modes.getAdapter().getItemId(iRow));
	}

	/** Fills From and To with picked places and shows the routes in the current travel mode */
	protected ListView showRoutes(String iFrom, String iTo) {
		pick(R.id.from_edit_text, iFrom);
		pick(R.id.to_edit_text, iTo);
		view(R.id.show).performClick();
		return awaitRoutes();
	}

	protected ListView awaitRoutes() {
		idleUntil(() -> {
			View list = view(android.R.id.tabcontent).findViewById(R.id.tab_list_view);
			return list != null && ((ListView) list).getAdapter() != null && ((ListView) list).getAdapter().getCount() > 0;
		});
		return (ListView) view(android.R.id.tabcontent).findViewById(R.id.tab_list_view);
	}

	/** The text of a view in the first route's row, once the routes show */
	protected String firstRouteText(int iId) {
		ListView routes = awaitRoutes();
		return ((TextView) routes.getAdapter().getView(0, null, routes).findViewById(iId)).getText().toString();
	}
}
