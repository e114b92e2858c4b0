/*
 * Opens the two detail screens the way MainActivity does: the routes are shown, the first is
 * clicked, and the started intent goes through a Parcel before DrivingAndWalkingTab or BusTab is
 * built from it. Step rows are read straight from the adapters. GPS fixes make the step whose
 * start lies at the fix blink, which shows as an AnimationDrawable background. Menu item 0 and the
 * orientation sensor drive the compass panel, and a run without the sensor checks the toasts and
 * the Up item.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormemex.direction.beans.Bounds;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.transporttabs.BusTab;
import com.lormemex.transporttabs.DrivingAndWalkingTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

/** The two detail screens, the live position on them, their compass */
public class RouteDetailTest extends AppTestBase {

	/**
	 * Matches a whole number with at most one decimal digit, such as 3 or 2.4, so the summaries
	 * and distances are checked by form rather than by exact value.
	 */
	private static final String NUMBER = "\\d+(\\.\\d)?";

	@Before
	public void setUp() {
		startMain();
	}

	@Test
	public void drivingRouteDetailShowsSummaryAddressesAndPlainSteps() {
		// Drawer row 1 is Driving, as AppTestBase.chooseMode lists the rows.
		Activity tab = openDetail(DrivingAndWalkingTab.class, 1, "Conn", "India").get();
		String summary = ((Button) tab.findViewById(R.id.route_via_button)).getText().toString();
		// The summary joins the via text, total distance and total time with line breaks. The
		// pattern keeps the space that opens the Total Time line and the missing space after
		// "Total Distance :".
		assertTrue(summary, summary.matches("Via Connaught Place and Rajpath\nTotal Distance :" + NUMBER + " km\n Total Time : \\d+ mins"));
		ListView steps = (ListView) tab.findViewById(R.id.detail_list_view);
		// Four rows: the origin address, two steps and the destination address. Only the step rows
		// carry an approximate time and a distance.
		assertEquals(4, steps.getAdapter().getCount());
		assertEquals("Connaught Place, Connaught Place, New Delhi", rowText(steps, 0, R.id.drive_list_text_view));
		assertTrue(rowText(steps, 1, R.id.drive_list_text_view).matches("Head south\n\nApproxTime : \\d+ mins"));
		assertTrue(rowText(steps, 1, R.id.drive_parent_distance_text_view).matches(NUMBER + " k?m"));
		assertTrue(rowText(steps, 2, R.id.drive_list_text_view).matches("Head east toward India Gate\n\nApproxTime : \\d+ mins"));
		assertEquals("India Gate, Rajpath, New Delhi", rowText(steps, 3, R.id.drive_list_text_view));
		// The route travels in the intent as a Serializable extra named MainRoute; reading its
		// bounds after the parcel round trip shows they survived it.
		Bounds bounds = ((MainRoute) tab.getIntent().getSerializableExtra("MainRoute")).getmRoutes().get(0).getmBounds();
		assertEquals(28.6314512, bounds.getmNortheast().getmLattitude(), 0);
		assertEquals(77.2166672, bounds.getmSouthwest().getmLongitude(), 0);
	}

	@Test
	public void transitRouteDetailListsWalksWithSubStepsAndTheMetro() {
		// Drawer row 2 is Bus. The transit summary sits on a different button from the driving one
		// and lists From, To, Distance and Time.
		Activity tab = openDetail(BusTab.class, 2, "Chandni", "Conn").get();
		String summary = ((Button) tab.findViewById(R.id.transit_button)).getText().toString();
		assertTrue(summary, summary.matches("From : Chandni Chowk, Old Delhi, Delhi\nTo : Connaught Place, Connaught Place, New Delhi\n"
				+ "Distance : " + NUMBER + " km\nTime : \\d+ mins"));
		ExpandableListView steps = (ExpandableListView) tab.findViewById(R.id.exp_list_view);
		ExpandableListAdapter adapter = steps.getExpandableListAdapter();
		// Three groups: a walk, the metro ride and the last walk. Each walk expands into its
		// sub-steps, and the metro ride has a single child.
		assertEquals(3, adapter.getGroupCount());
		assertEquals("Walk to Chandni Chowk Metro Station", groupText(steps, 0));
		assertEquals(2, adapter.getChildrenCount(0));
		// mins? also accepts "min" for a one-minute sub-step.
		assertTrue(childText(steps, 0, 0).matches("Head north\nApprox Time : \\d+ mins?"));
		assertEquals("Metro rail towards Central Secretariat Metro Station", groupText(steps, 1));
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("Take Yellow Line Metro Going Towards Central Secretariat Metro Station\n"
				+ "Departure Station : Chandni Chowk Metro Station\nArrival Station : Rajiv Chowk Metro Station", childText(steps, 1, 0));
		// Bound into a row recycled from a walking sub-step, the metro step shows its own distance
		View metro = adapter.getChildView(1, 0, false, child(steps, 0, 0), steps);
		View metroGroup = adapter.getGroupView(1, false, null, steps);
		// The group row is built fresh, with no view to recycle, so its distance is the reference
		// for the recycled metro row.
		assertEquals(((TextView) metroGroup.findViewById(R.id.parent_distance_text_view)).getText().toString(),
				((TextView) metro.findViewById(R.id.bus_distance_text_view)).getText().toString());
	}

	@Test
	public void busStepShowsItsNumberStopsAndArrival() {
		// This pair of places gives a single transit step, a bus ride, so group 0 child 0 is the
		// bus step.
		Activity tab = openDetail(BusTab.class, 2, "Jantar", "Lodhi").get();
		ExpandableListView steps = (ExpandableListView) tab.findViewById(R.id.exp_list_view);
		assertEquals(1, steps.getExpandableListAdapter().getGroupCount());
		assertEquals("Bus No : 521\nNumber of Stops : 3\nArrival Stop Name : Lodhi Garden", childText(steps, 0, 0));
	}

	@Test
	public void drivingStepWhoseStartMatchesTheFixToThreeDecimalsBlinks() {
		// The controller is kept so the screen can be paused and stopped later in the test.
		ActivityController<DrivingAndWalkingTab> controller = openDetail(DrivingAndWalkingTab.class, 1, "Conn", "India");
		ListView steps = (ListView) controller.get().findViewById(R.id.detail_list_view);
		// A fix with few decimals matches nothing
		fix(28.6, 77.2);
		// The second step starts at 28.6129167,77.2166672
		fix(28.6119912, 77.2166981);
		// Row 2 is the second step, one row below the origin address. 28.6119912 differs from the
		// step's 28.6129167 in the third decimal, so nothing blinks. 28.6129912 agrees with it to
		// three decimals, as 77.2166981 does with 77.2166672, so the next fix matches.
		assertFalse(rowBackground(steps, 2) instanceof AnimationDrawable);
		fix(28.6129912, 77.2166981);
		assertTrue(rowBackground(steps, 2) instanceof AnimationDrawable);
		// Only the matching step blinks; row 1, the first step, stays plain.
		assertFalse(rowBackground(steps, 1) instanceof AnimationDrawable);

		// The updates stop with the screen, even when GPS was switched off in between
		LocationManager locations = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		controller.pause().stop();
		// Enabling the provider again after stop checks that nothing registered again; a listener
		// left behind would make row 1 blink on the fix below.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The first step starts at Connaught Place
		fix(28.6314512, 77.2166672);
		assertFalse(rowBackground(steps, 1) instanceof AnimationDrawable);
	}

	@Test
	public void transitFixMatchesATransitStepThenAWalkingSubStep() {
		// Group 1 child 0 is the metro step, and group 2 is the last walk with its two sub-steps.
		Activity tab = openDetail(BusTab.class, 2, "Chandni", "Conn").get();
		ExpandableListView steps = (ExpandableListView) tab.findViewById(R.id.exp_list_view);
		// A fix with few decimals, on no step, leaves every step to be matched later
		fix(28.6, 77.23);
		// The metro step starts at Chandni Chowk Metro Station
		fix(28.6577765, 77.2302319);
		// child() builds a new row on each call, so the blink is read from this one view, which is
		// then handed back to the adapter to be rebound.
		View blinking = child(steps, 1, 0);
		assertTrue(background(blinking) instanceof AnimationDrawable);
		// Its row, recycled for another step, blinks no more
		assertFalse(background(steps.getExpandableListAdapter().getChildView(2, 0, false, blinking, steps)) instanceof AnimationDrawable);
		// The last walk starts at Rajiv Chowk Metro Station, and turns west at Connaught Place's latitude
		fix(28.6328021, 77.2197719);
		// 28.6328021,77.2197719 matches the first sub-step of the last walk but not the second.
		// 28.6314998,77.2197001 then matches the second, whose latitude agrees with Connaught
		// Place's 28.6314512 to three decimals.
		assertTrue(childBackground(steps, 2, 0) instanceof AnimationDrawable);
		assertFalse(childBackground(steps, 2, 1) instanceof AnimationDrawable);
		fix(28.6314998, 77.2197001);
		assertTrue(childBackground(steps, 2, 1) instanceof AnimationDrawable);
	}

	@Test
	public void compassShowsTurnsAndHidesOnBothDetailScreens() {
		// The sensor is added to the application's SensorManager before any detail screen is
		// built, so both screens can find it.
		addOrientationSensor();
		checkCompass(openDetail(DrivingAndWalkingTab.class, 1, "Conn", "India"), R.id.compass_frame_layout);
		// startMain replaces mMain and mController, so openDetail below works on a new
		// MainActivity with empty fields.
		startMain();
		checkCompass(openDetail(BusTab.class, 2, "Chandni", "Conn"), R.id.compass_frame_layout_bus);
	}

	@Test
	public void withoutTheSensorAToastInLandscapeAHintAndUpGoesBack() {
		checkWithoutCompass(openDetail(DrivingAndWalkingTab.class, 1, "Conn", "India"), R.id.compass_frame_layout);
		// A qualifier starting with + is added to the current ones; portrait here undoes the
		// landscape that the first check set.
		RuntimeEnvironment.setQualifiers("+port");
		startMain();
		checkWithoutCompass(openDetail(BusTab.class, 2, "Chandni", "Conn"), R.id.compass_frame_layout_bus);
	}

	private void checkCompass(ActivityController<? extends Activity> iTab, int iFrameId) {
		Activity tab = iTab.get();
		// Menu item 0 toggles the compass panel; idling runs what the toggle posts before the
		// frame is checked.
		shadowOf(tab).clickMenuItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup frame = (ViewGroup) tab.findViewById(iFrameId);
		assertEquals(View.VISIBLE, frame.getVisibility());
		SensorManager sensors = (SensorManager) tab.getSystemService(Context.SENSOR_SERVICE);
		// The sensor stops while the screen is paused, and runs again once it is back
		iTab.pause().resume();
		// The activity itself is the registered SensorEventListener, so its presence after resume
		// shows the listener came back.
		assertTrue(shadowOf(sensors).hasListener((SensorEventListener) tab));
		Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// For an orientation event the first value is the azimuth in degrees. 90.4 turns the
		// needle, which shows as a RotateAnimation on the image.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(orientation).setValues(new float[] { 90.4f, 0, 0 }).setTimestamp(1).build());
		assertTrue(frame.findViewById(R.id.image).getAnimation() instanceof RotateAnimation);
		shadowOf(tab).clickMenuItem(0);
		assertEquals(View.GONE, frame.getVisibility());
		// Hiding the panel also unregisters the sensor listener, not only pausing the screen.
		assertFalse(shadowOf(sensors).hasListener((SensorEventListener) tab));

		// Shown again, the panel holds one compass, which outlives the screen being recreated
		shadowOf(tab).clickMenuItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		// A second show must not stack another compass view on top of the first.
		assertEquals(1, frame.getChildCount());
		// recreate rebuilds the activity from its saved state, so the frame is looked up again on
		// the new activity.
		iTab.recreate();
		assertNotNull(iTab.get().findViewById(iFrameId).findViewById(R.id.image));
	}

	private void checkWithoutCompass(ActivityController<? extends Activity> iTab, int iFrameId) {
		shadowOf(iTab.get()).clickMenuItem(0);
		// No orientation sensor was added in this test, so menu item 0 only toasts and the frame
		// stays gone.
		assertEquals("Sorry Your Device does not Support Magnetic Compass Feature", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, iTab.get().findViewById(iFrameId).getVisibility());
		RuntimeEnvironment.setQualifiers("+land");
		// configurationChange applies the landscape qualifiers to the screen, which answers with
		// the accuracy toast.
		iTab.configurationChange();
		assertEquals("Compass will be more accurate if use in potrait mode and parallel to the earth surface", ShadowToast.getTextOfLatestToast());
		// android.R.id.home is the Up item, and selecting it finishes the detail screen.
		shadowOf(iTab.get()).clickMenuItem(android.R.id.home);
		assertTrue(iTab.get().isFinishing());
	}

	private void addOrientationSensor() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor(TYPE_ORIENTATION) returns the sensor added here, and checkCompass reads
		// it that way.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
	}

	/** Shows the routes in the travel mode of the drawer row and opens the first one's detail screen */
	private <T extends Activity> ActivityController<T> openDetail(Class<T> iScreen, int iModeRow, String iFrom, String iTo) {
		// Choosing the mode after both places are picked is what brings up the routes here; no
		// show click is made.
		pick(R.id.from_edit_text, iFrom);
		pick(R.id.to_edit_text, iTo);
		chooseMode(iModeRow);
		ListView routes = awaitRoutes();
		// Clicking the first route starts the detail screen; Robolectric records the intent
		// instead of launching it.
		routes.performItemClick(routes.getAdapter().getView(0, null, routes), 0, 0);
		// The system hands the intent to the next screen as a parcel
		Parcel parcel = Parcel.obtain();
		shadowOf(mMain).getNextStartedActivity().writeToParcel(parcel, 0);
		// Reading has to start from position 0; without this rewind, createFromParcel would read
		// past the written data.
		parcel.setDataPosition(0);
		// Going through the parcel makes extras such as MainRoute arrive deserialized, as they do
		// between screens on a device.
		return Robolectric.buildActivity(iScreen, Intent.CREATOR.createFromParcel(parcel)).setup();
	}

	private static View row(ListView iList, int iPosition) {
		ListAdapter adapter = iList.getAdapter();
		// No view is passed for recycling, so each call builds a new row that reflects the
		// adapter's state at that moment, including any blink a fix has set.
		return adapter.getView(iPosition, null, iList);
	}

	private static String rowText(ListView iList, int iPosition, int iTextId) {
		return ((TextView) row(iList, iPosition).findViewById(iTextId)).getText().toString();
	}

	private static Object rowBackground(ListView iList, int iPosition) {
		return row(iList, iPosition).findViewById(R.id.drive_detail_relative_layout).getBackground();
	}

	private static String groupText(ExpandableListView iList, int iGroup) {
		View group = iList.getExpandableListAdapter().getGroupView(iGroup, false, null, iList);
		return ((TextView) group.findViewById(R.id.list_text_view)).getText().toString();
	}

	private static View child(ExpandableListView iList, int iGroup, int iChild) {
		// Builds a new child row with no view to recycle, the same way row() does for a plain
		// list.
		return iList.getExpandableListAdapter().getChildView(iGroup, iChild, false, null, iList);
	}

	private static String childText(ExpandableListView iList, int iGroup, int iChild) {
		return ((TextView) child(iList, iGroup, iChild).findViewById(R.id.child_item)).getText().toString();
	}

	private static Object childBackground(ExpandableListView iList, int iGroup, int iChild) {
		return background(child(iList, iGroup, iChild));
	}

	private static Object background(View iChild) {
		// Takes a row that is already built, so the recycled-row checks can read the background of
		// the very view that was rebound.
		return iChild.findViewById(R.id.child_list_relative).getBackground();
	}
}
