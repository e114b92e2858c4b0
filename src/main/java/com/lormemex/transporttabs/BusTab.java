/*
 * Shows the steps of one transit route as an expandable list, with a summary button, a compass
 * panel that can be toggled, and live location tracking along the route. onCreate reads the
 * serialized route and the route index from the launching intent. The adapter and onLocationChange
 * both use route mPosition, leg 0. onStart, and a tap on the summary button, register the local
 * broadcast receiver for LOCATION_ACTION and connect the location client; onStop undoes both. Each
 * position passed to onLocationChange is compared with step start points to move the adapter's
 * highlighted step, while orientation sensor events rotate the compass image.
 */
package com.lormemex.transporttabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.location.LocationRequest;
import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.listeners.LocationUpdateListener;
import com.lormemex.main.LocationReceiver;
import com.lormemex.main.MainApplication;
import com.lormemex.routeadapter.MyTransitStepAdapter;
import com.lormemex.utils.LocationClientUtil;
import com.lormemex.utils.Constants;
import com.lormemex.utils.Utility;

import java.util.ArrayList;

public class BusTab extends ActionBarActivity implements SensorEventListener, View.OnClickListener, LocationUpdateListener
{
	private FrameLayout mFrame;
	private ExpandableListView expListView;
	private MyTransitStepAdapter listAdapter;
	/**
	 * Route result taken from the intent; every route, leg and step read in this class comes from
	 * it.
	 */
	private MainRoute mMainRoute = null;
	private Button mButton = null;
	/**
	 * Index of the chosen route in the result's route list; it is 1000 when the "Position" extra
	 * is absent.
	 */
	private int mPosition;
	private ImageView mImage = null;
	/**
	 * Last rotation applied to the compass image, used as the start angle of the next animation so
	 * the needle turns on from where it stopped.
	 */
	private float currentDegree = 0;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * True while the compass panel is visible; it decides show or hide in the menu handler, and
	 * whether onPause stops the sensor.
	 */
	private boolean mIsCompassShown = false;
	private Intent mIntent;
	private LocalBroadcastManager mBroadCastManager = null;
	private LocationReceiver mLocationReceiver = null;
	private LocationClientUtil mLocUtil = null;
	/**
	 * Where onLocationChange resumes its search: mLocParent is the first step index scanned,
	 * mLocChild the sub-step index checked inside a non-TRANSIT step.
	 */
	private int mLocParent = 0, mLocChild = 0;
	private ActionBar mActionBar = null;
	/**
	 * True when the next compass tap should register the sensor listener; cleared once it is
	 * registered and set again when it is removed.
	 */
	private boolean mIsClickShown = true;
	private ImageView mCrossImage = null;
	private static final String LOCATION_ACTION = "com.lormemex.action.location";

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawableResource(R.color.white);

		// Taken from the application context, so the same broadcast manager serves this activity
		// and whatever sends location broadcasts.
		mBroadCastManager = LocalBroadcastManager.getInstance(MainApplication.getsApplicationContext());
		mLocUtil = LocationClientUtil.getLocationUtils();
		mLocationReceiver = new LocationReceiver();
		// This activity is the LocationUpdateListener handed to the receiver; positions it gets
		// arrive in onLocationChange.
		mLocationReceiver.setmLocationUpdateListener(this);
		mIntent = getIntent();
		setContentView(R.layout.expandable_transit_list_view);
		mFrame = (FrameLayout) findViewById(R.id.compass_frame_layout_bus);

		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setIcon(getResources().getDrawable(R.drawable.bus));

		mButton = (Button) findViewById(R.id.transit_button);
		mMainRoute = (MainRoute) getIntent().getSerializableExtra("MainRoute");
		mPosition = getIntent().getIntExtra("Position", Constants.DEFAULT);
		// Only leg 0 is summarised, one value per line, for example "From : A", "To : B",
		// "Distance : 5 km", "Time : 20 mins".
		mButton.setText("From : " + mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmStartAddress() +
						"\nTo : " + mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmEndAddress() +
						"\nDistance : " + mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmLegDistance().getmText() +
						"\nTime : " + mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmLegDuration().getmText());
		Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_top);
		mButton.startAnimation(bottomUp);
		mButton.setOnClickListener(this);
		expListView = (ExpandableListView) findViewById(R.id.exp_list_view);
		// The adapter gets the same route and index, so its group positions match the step indices
		// that onLocationChange passes to it.
		listAdapter = new MyTransitStepAdapter(this, mMainRoute, mPosition);
		expListView.setAdapter(listAdapter);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// get the angle around the z-axis rotated
		float degree = Math.round(event.values[0]);
		// create a rotation animation (reverse turn degree degrees)
		RotateAnimation rotate = new RotateAnimation(currentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// how long the animation will take place
		rotate.setDuration(210);
		// set the animation after the end of the reservation status
		rotate.setFillAfter(true);
		// Start the animation only if the image is shown
		if (mImage != null)
		{
			mImage.startAnimation(rotate);
		}
		// Saved even when no image is shown, so the first animation after the panel opens starts
		// from the current heading.
		currentDegree = -degree;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		createMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NewApi")
	public void createMenu(Menu menu)
	{
		// Item id 0 is the value onOptionsItemSelected switches on for the compass.
		MenuItem item1 = menu.add(Menu.NONE, Constants.ConstantsID.COMPASS_ID, Menu.NONE, "Compass");
		item1.setIcon(R.drawable.compass_icon);
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case Constants.ConstantsID.COMPASS_ID:
				// Phase one manages the sensor: the first tap registers the orientation listener
				// at game rate; a later tap unregisters it only if the panel is currently shown.
				if (mIsClickShown)
				{
					if (Utility.isMagneticCompassSensorAvailable())
					{
						mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
						mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
						mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
						mIsClickShown = false;
					}
				} else
				{
					if (Utility.isMagneticCompassSensorAvailable())
					{
						if (mIsCompassShown)
						{
							if (mSensor != null)
							{
								// Stop listening to the sensor
								mSensorManager.unregisterListener(this);
							}
							mIsClickShown = true;
						}
					}
				}

				// Phase two toggles the panel on mIsCompassShown; without a compass sensor neither
				// phase runs and only the toast is shown.
				if (Utility.isMagneticCompassSensorAvailable())
				{
					if (item.getItemId() == Constants.ConstantsID.COMPASS_ID)
					{
						Fragment compass = new CompassFragment();
						FragmentManager fragManager = getSupportFragmentManager();
						FragmentTransaction trans = fragManager.beginTransaction();
						// Showing: the details layout slides down, the frame becomes visible and
						// slides in, and a new CompassFragment is added to it; its onCreateView
						// sets mImage, which is when sensor events start turning the image.
						if (!mIsCompassShown)
						{
							Animation slide;
							// Compass is now Shown
							// Animate the linear Layout
							LinearLayout linear = (LinearLayout) findViewById(R.id.detail_linear_layout_bus);
							slide = AnimationUtils.loadAnimation(this, R.anim.slide_down);
							slide.setDuration(500);
							linear.startAnimation(slide);
							// Animate the Frame Layout
							mFrame.setVisibility(View.VISIBLE);
							Animation anim = AnimationUtils.loadAnimation(this, R.anim.left_right);
							mFrame.startAnimation(anim);
							anim.setDuration(500);
							trans.add(R.id.compass_frame_layout_bus, compass);
							trans.commit();
							mIsCompassShown = true;
						} else
						{
							// Hiding: the frame is set to GONE straight after its slide-out
							// starts, and the details layout slides back up.
							Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_left);
							anim.setDuration(500);
							mFrame.startAnimation(anim);
							// Animate the linear Layout
							LinearLayout linear = (LinearLayout) findViewById(R.id.detail_linear_layout_bus);
							// Compass is Hidden
							mFrame.setVisibility(View.GONE);
							Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up);
							slide.setDuration(500);
							linear.startAnimation(slide);
							// Remove the compass fragment that was added
							trans.remove(fragManager.findFragmentById(R.id.compass_frame_layout_bus));
							trans.commit();
							mIsCompassShown = false;
						}
					}
				} else
				{
					Utility.showToast(Constants.UserInfoMessages.DEVICE_COMPASS_FAILURE);
				}
				break;
			// The Up arrow acts like Back, with a left-right slide transition.
			case android.R.id.home:
				onBackPressed();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				break;
			default:
				break;
		}
		// Every item, including unknown ids, is reported as handled.
		return true;
	}

	public static class CompassFragment extends Fragment
	{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Inflate the layout for this fragment
			View v = inflater.inflate(R.layout.compass_view, null);
			// get the ImageView
			((BusTab) getActivity()).mImage = (ImageView) v.findViewById(R.id.image);
			return v;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The sensor that onPause stopped while the compass was shown runs again.
		if (mIsCompassShown && mSensor != null)
		{
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
			mIsClickShown = false;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Unregister Sensor
		if (Utility.isMagneticCompassSensorAvailable())
		{
			// The sensor is stopped only while the panel is showing; onResume registers the listener
			// again.
			if (mIsCompassShown)
			{
				if (mSensor != null)
				{
					mSensorManager.unregisterListener(this);
				}
				mIsClickShown = true;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Landscape only triggers a hint toast; nothing in the layout or compass state changes
		// here.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			Utility.showToast(Constants.UserInfoMessages.COMPASS_CONFIG);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// If Location Service Is Enabled
		if (Utility.isGPSEnabled())
		{
			startLocationUpdate();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Cleanup runs even when the location service has been switched off since the updates
		// started. Any exception from unregistering or disconnecting is logged and ignored, so
		// stopping the activity goes on.
		try
		{
			mBroadCastManager.unregisterReceiver(mLocationReceiver);
			mLocUtil.disconnect();
		} catch (Exception x)
		{
			Log.d("TAG", "------UNREGISTER RECEIVER EXCEPTION----------" + x);
		}
	}

	@Override
	public void onLocationChange(ArrayList<Double> coordinates)
	{
		// Index 0 holds latitude and index 1 longitude. Positions match when their values cut to
		// three decimals are equal: 12.971598 gives "12.971" and -33.8688 gives "-33.868".
		String latti = Utility.toThreeDecimals(coordinates.get(0));
		String longi = Utility.toThreeDecimals(coordinates.get(1));
		System.out.println("---------------GPSLAT--------" + latti);
		System.out.println("---------------GPSLONG-----------" + longi);
		// The scan starts at mLocParent, so steps before the last matched one are not checked
		// again.
		for (int i = mLocParent; i < mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().size(); i++)
		{
			// A TRANSIT step is matched on its own start location. On a match the adapter
			// highlights group i, child 0, mLocParent remembers i and the scan stops.
			if (mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmTravelMode().equals("TRANSIT"))
			{
				double latitude = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmStartLocation().getmLattitude();
				double longitude = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmStartLocation().getmLongitude();
				String lat = Utility.toThreeDecimals(latitude);
				String lon = Utility.toThreeDecimals(longitude);
				System.out.println("---------------ROUTE LAT--------" + lat);
				System.out.println("---------------ROUTE LLONG-----------" + lon);
				if (latti.equals(lat) && longi.equals(lon))
				{
					System.out.println("---------------LAT--------" + lat);
					System.out.println("---------------LONG-----------" + lon);
					System.out.println("---------------MATCHED-------------");
					System.out.println("------NOTIFY DATA----------");
					listAdapter.setmSetPositionTraverse(i);
					listAdapter.setmSetChildPositionTraverse(0);
					listAdapter.notifyDataSetChanged();
					mLocParent = i;
					System.out.println("---------------MATCHED-------------");
					break;
				}
				// Without a match the sub-step index goes back to 0 for the next non-TRANSIT step.
				mLocChild = 0;
			}

			else
			{
				// A non-TRANSIT step checks its sub-steps from index mLocChild on. A match highlights
				// group i, child j, and the scan goes on to later steps.
				for (int j = mLocChild; j < mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmTransitSteps().size(); j++)
				{
					double latitude = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmTransitSteps().get(j)
							.getmStartLocation().getmLattitude();
					double longitude = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmTransitSteps().get(j)
							.getmStartLocation().getmLongitude();
					String lat = Utility.toThreeDecimals(latitude);
					String lon = Utility.toThreeDecimals(longitude);
					System.out.println("---------------ROUTE LAT--------" + lat);
					System.out.println("---------------ROUTE LLONG-----------" + lon);
					if (latti.equals(lat) && longi.equals(lon))
					{
						System.out.println("---------------LAT--------" + lat);
						System.out.println("---------------LONG-----------" + lon);
						System.out.println("---------------MATCHED-------------");
						System.out.println("------NOTIFY DATA----------");
						listAdapter.setmSetPositionTraverse(i);
						listAdapter.setmSetChildPositionTraverse(j);
						listAdapter.notifyDataSetChanged();
						mLocChild = j;
						// mLocParent moves to i only on a match, so steps before it stay in the scan
						// until then.
						mLocParent = i;
						System.out.println("---------------MATCHED-------------");
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.transit_button:
				if (Utility.isGPSEnabled())
				{
					try
					{
						// Tapping the summary starts updates again; an IllegalArgumentException is
						// caught and logged only when debugging is allowed.
						startLocationUpdate();
					} catch (IllegalArgumentException x)
					{
						if (Utility.isAllowDebug())
							Log.d("TAG", "------RECEIVER ALREADY REGISTERED--------" + x);
					}
				}
				break;
		}
	}

	public void startLocationUpdate()
	{
		// Create a new global location parameters which holds GPS Interval
		// Values
		IntentFilter locFilter = new IntentFilter(LOCATION_ACTION);
		// The receiver is registered before the client connects, so broadcasts sent once the
		// connection is made have a listener; it is unregistered first, so a second start does not
		// register it twice.
		mBroadCastManager.unregisterReceiver(mLocationReceiver);
		mBroadCastManager.registerReceiver(mLocationReceiver, locFilter);
		LocationRequest req = new LocationRequest();
		// Set the update interval to 60 seconds
		req.setInterval(60 * 1000);
		// Use high accuracy
		req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocUtil.initAndConnect(true, req);
	}
}
