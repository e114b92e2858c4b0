/*
 * Exercises MainActivity's menu item 4 in three states of the shadow LocationManager: a fix
 * delivered through AppTestBase.fix, no fix yet, and the GPS provider disabled. With a fix, the
 * place found at those coordinates is offered under whichever of From or To is focused. Picking it
 * makes the later route start or end at the fix's coordinates rather than at a street address.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The GPS action: a fix, no fix yet, GPS off */
public class GpsTest extends AppTestBase {

	private LocationManager mLocationManager;

	@Before
	public void setUp() {
		startMain();
		// Only the GPS-off test uses this manager, to disable the provider before the menu click.
		mLocationManager = (LocationManager) mMain.getSystemService(Context.LOCATION_SERVICE);
	}

	@Test
	public void fixNamesThePlaceThereAndItsCoordinatesRouteTheRequest() {
		// The fix lies at India Gate, so the lookup answers with one place of that name and writes
		// it into From.
		fix(28.6131412, 77.2291046);
		shadowOf(mMain).clickMenuItem(4);
		ListView places = awaitSuggestions(R.id.from_fragment);
		assertEquals("India Gate", field(R.id.from_edit_text).getText().toString());
		assertEquals(1, places.getAdapter().getCount());
		pickFirst(places);

		// Only the destination is typed; the origin stays the place picked from the fix.
		pick(R.id.to_edit_text, "Khan");
		view(R.id.show).performClick();
		// An origin sent as coordinates has no street of its own in the summary, unlike "India Gate"
		assertEquals("Via Rabindra Nagar", firstRouteText(R.id.route));
	}

	@Test
	public void aPlacePickedForToAloneRoutesToItsCoordinates() {
		fix(28.6131412, 77.2291046);
		// The first answer goes to From; with To focused the next one goes there
		shadowOf(mMain).clickMenuItem(4);
		// Waiting here lets the first answer land in From before focus moves, so the second click
		// is handled with To focused.
		awaitSuggestions(R.id.from_fragment);
		field(R.id.to_edit_text).requestFocus();
		shadowOf(mMain).clickMenuItem(4);
		ListView places = awaitSuggestions(R.id.to_fragment);
		pickFirst(places);

		// From still holds the text of the first answer, and type() appends one character at a
		// time, so the field is emptied first.
		field(R.id.from_edit_text).setText("");
		pick(R.id.from_edit_text, "Conn");
		view(R.id.show).performClick();
		assertEquals("Via Connaught Place", firstRouteText(R.id.route));
	}

	@Test
	public void noFixYetShowsAToast() {
		// No fix has been simulated in this test, so the app has no position; it toasts and leaves
		// the From list closed.
		shadowOf(mMain).clickMenuItem(4);
		assertEquals("Please move upto a few distance to get more accurate gps result", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.from_fragment).getVisibility());
	}

	@Test
	public void gpsOffShowsInfoWhoseOkOpensTheLocationSettings() {
		// The provider is disabled only in the shadow; the menu action reads that state and shows
		// the dialog instead of searching.
		shadowOf(mLocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(mMain).clickMenuItem(4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Info", shadowOf(dialog).getTitle().toString());
		assertEquals("Your Gps is not enable, Enable your Gps and try again! ", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click handler runs on the main looper, so the looper is idled before the
		// started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(mMain).getNextStartedActivity().getAction());
	}
}
