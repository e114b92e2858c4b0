/*
 * Shows the turn-by-turn steps of one route, chosen from a serialized MainRoute, and can open a
 * compass panel that turns with the device's orientation sensor. The intent extras give mMainRoute
 * and mPosition; the summary button and the step adapter both read the first leg of that route.
 * Location updates start in onStart when GPS is on, or on the first list tap. The
 * LocationReceiver, given this activity as its listener, calls onLocationChange, which highlights
 * the step whose start point matches the current position. The options item with id 0 toggles both
 * the sensor listener and the compass panel, using the flags mIsClickShown and mIsCompassShown.
 */
package com.lormemex.transporttabs;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.location.LocationRequest;
import com.lormemex.R;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.listeners.LocationUpdateListener;
import com.lormemex.main.LocationReceiver;
import com.lormemex.main.MainApplication;
import com.lormemex.routeadapter.DriveDetailAdapter;
import com.lormemex.utils.LocationClientUtil;
import com.lormemex.utils.Constants;
import com.lormemex.utils.Utility;

import java.util.ArrayList;

/**
 *Description (Driving Walking Screen class Step by turn)
 */

public class DrivingAndWalkingTab extends ActionBarActivity implements AdapterView.OnItemClickListener,SensorEventListener,LocationUpdateListener {

	private String TAG = DrivingAndWalkingTab.class.getSimpleName();
	private ImageView mImage;
	/**
	 * Angle the compass image was last rotated to, so the next animation starts from where the
	 * previous one ended.
	 */
	private float mCurrentDegree = 0f;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * True when the next compass tap should register the sensor listener; false once it is
	 * registered.
	 */
	private boolean mIsClickShown = true;
	private ListView mListView;
	private DriveDetailAdapter mDriveDetailAdapter;
	private MainRoute mMainRoute;
	/**
	 * Index into mMainRoute's route list, used for the button text, the adapter and location
	 * matching.
	 */
	private int mPosition;
	private Button mButton;
	private FrameLayout mFrame = null;
	/**
	 * True while the compass frame is visible; it decides whether a tap shows or hides the panel.
	 */
	private boolean mIsCompassShown = false;
	private LocalBroadcastManager mBroadCastManager = null;
	private LocationReceiver mLocationReceiver = null;
	/**
	 * Action that the local broadcast receiver is registered for in startLocationUpdate.
	 */
	private static final String LOCATION_ACTION = "com.lormemex.action.location";
	private LocationClientUtil mLocUtil = null;
	/**
	 * Keeps a list tap from starting location updates more than once while GPS stays enabled.
	 */
	private boolean mIsItemClicked = false;

	//----------------------------action bar----------------------
	private ActionBar	mActionBar			= null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//reset windows background
		getWindow().setBackgroundDrawableResource(R.color.white);
		mActionBar = getSupportActionBar();		
		// The caller must supply the "DrivingFragment" extra, since getExtras() is dereferenced
		// directly; it only chooses the car or walking icon.
		boolean isDrivingFragment = getIntent().getExtras().getBoolean("DrivingFragment");
		if (isDrivingFragment) {
			mActionBar.setIcon(getResources().getDrawable(R.drawable.car));
		} else {
			mActionBar.setIcon(getResources().getDrawable(R.drawable.walking));
		}
		mBroadCastManager = LocalBroadcastManager.getInstance(MainApplication.getsApplicationContext());
		mLocUtil = LocationClientUtil.getLocationUtils();
		mLocationReceiver = new LocationReceiver();
		// The receiver reports locations back to this activity through onLocationChange.
		mLocationReceiver.setmLocationUpdateListener(this);
		setContentView(R.layout.route_detail_list_view);
		mFrame = (FrameLayout) findViewById(R.id.compass_frame_layout);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setHomeButtonEnabled(true);
		if (Utility.isAllowDebug()) {
			Log.d(TAG, "Magnetic Compass Available =====================>" + Utility.isMagneticCompassSensorAvailable());
		}
		mButton = (Button) findViewById(R.id.route_via_button);		
		mButton.setVisibility(View.VISIBLE);
		mMainRoute = (MainRoute) getIntent().getSerializableExtra("MainRoute");
		// The caller must pass a valid "Position"; the default of 1000 is only usable if the list
		// has that many routes, otherwise get() throws below.
		mPosition = getIntent().getIntExtra("Position", Constants.DEFAULT);
		// Summary, distance and duration all come from leg 0, so the route is treated as a single
		// leg.
		mButton.setText("Via "+ mMainRoute.getmRoutes().get(mPosition).getmSummary() +"\nTotal Distance :" +
				mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmLegDistance().getmText() +"\n Total Time : "+
				mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmLegDuration().getmText());
		Animation bottomUp = AnimationUtils.loadAnimation(this,R.anim.bottom_top);
		mButton.startAnimation(bottomUp);
		mListView = (ListView) findViewById(R.id.detail_list_view);		
		mDriveDetailAdapter = new DriveDetailAdapter(mMainRoute, this,mPosition);
		mListView.setAdapter(mDriveDetailAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> iAdapterView, View iView, int iPosition, long iId) {
		// Only the first tap with GPS on starts updates; while GPS is off the flag is cleared, so
		// a later tap with GPS back on tries again.
		if (Utility.isGPSEnabled()) {

			if (!mIsItemClicked) {
				try {
					startLocationUpdate();
					mIsItemClicked = true;
				} catch (IllegalArgumentException x) {					
					if (Utility.isAllowDebug()) {
						Log.d(TAG, "------RECEIVER REGISTERED ALREADY--------"+ x);
					}
				}
			}
		} else {
			mIsItemClicked = false;			
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// get the angle around the z-axis rotated
		float degree = Math.round(event.values[0]);

		// Rotates about the image centre from the last angle to the negative azimuth, so the image
		// turns against the device. For example, an azimuth of 90.4 rounds to 90 and the image
		// animates to -90.
		RotateAnimation rotate = new RotateAnimation(mCurrentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF,0.5f);
		// Keeps the image at the final angle after the animation instead of snapping back.
		rotate.setFillAfter(true);
		if (Utility.isAllowDebug()) {
			Log.d(TAG, "Compass Image ====================>"+ mImage);
		} 
		if (mImage != null) {
			mImage.startAnimation(rotate);
		}
		mCurrentDegree = -degree;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleanup runs even when GPS has been switched off since the updates started, and a later
		// tap may start them again. Any failure is logged rather than thrown.
		try {
			mBroadCastManager.unregisterReceiver(mLocationReceiver);
			mLocUtil.disconnect();
		} catch (Exception x) {
			Log.d("TAG", "------UNREGISTER RECEIVER EXCEPTION----------"+ x);
		}
		mIsItemClicked = false;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Adds the compass item after the inflated menu.
		createMenu(menu);
		return true;
	}

	@SuppressLint("InlinedApi")
	public void createMenu(Menu menu) {
		//create menu title and then icons will get after the title
		MenuItem item1 = menu.add(Menu.NONE, Constants.ConstantsID.COMPASS_ID, Menu.NONE, "Swap");    
		item1.setIcon(R.drawable.compass_icon);
		item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);    
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) { 
		case Constants.ConstantsID.COMPASS_ID : 
			// First tap: register the orientation listener at game rate, if the device has a
			// magnetic compass.
			if (mIsClickShown) {				
				if (Utility.isMagneticCompassSensorAvailable()) {
					mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);	        		
					// get the angle around the z-axis rotated
					mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
					//initialize complete, now add listener
					mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
					mIsClickShown = false;
				}
			} else {
				//----------UNREGISTER LISTENERS--------------------------------------
				if (Utility.isMagneticCompassSensorAvailable()) {
					// The listener is only removed, and the next tap re-arms registration, when
					// the panel is currently shown.
					if (mIsCompassShown) {
						if (mSensor != null) {
							mSensorManager.unregisterListener(this);
						}
						mIsClickShown = true;
					}					
				}
			}
			// compass image view as a fragment also use for landscape portrait view
			if (Utility.isMagneticCompassSensorAvailable()) {				
				if (item.getItemId() == Constants.ConstantsID.COMPASS_ID) {
					Fragment compass = new CompassFragment();  	
					FragmentManager fragManager = getSupportFragmentManager();
					FragmentTransaction trans = fragManager.beginTransaction();	            	
					// mImage is set again by CompassFragment.onCreateView when its view is
					// inflated; onSensorChanged checks for null until then.
					mImage = (ImageView) compass.getView();
					if (!mIsCompassShown) {
						// Showing the panel: slide the list down, reveal the frame with a
						// left-to-right animation and add the fragment into it.
						LinearLayout linear = (LinearLayout) findViewById(R.id.detail_linear_layout);    		
						Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_down);    		
						slide.setDuration(500);    		
						linear.startAnimation(slide);
						mFrame.setVisibility(View.VISIBLE);    		
						Animation anim = AnimationUtils.loadAnimation(this, R.anim.left_right);
						mFrame.startAnimation(anim);
						anim.setDuration(500);    		
						trans.add(R.id.compass_frame_layout,compass);
						trans.commit();                		
						mIsCompassShown = true;
					} else {
						// Hiding the panel: animate the frame out, hide it and slide the list back
						// up.
						Animation anim = AnimationUtils.loadAnimation(this, R.anim.right_left);
						anim.setDuration(500);    		
						mFrame.startAnimation(anim);
						LinearLayout linear = (LinearLayout) findViewById(R.id.detail_linear_layout);
						mFrame.setVisibility(View.GONE);
						Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up);        		
						slide.setDuration(500);    		
						linear.startAnimation(slide);
						trans.remove(fragManager.findFragmentById(R.id.compass_frame_layout));
						trans.commit();
						mIsCompassShown = false;
					}                	
				}
			} else {
				// No compass sensor: neither the listener nor the panel changes, and only a toast
				// is shown.
				Utility.showToast(Constants.UserInfoMessages.DEVICE_COMPASS_FAILURE);
			}        		                   		
			break;            
		case android.R.id.home: 	            	
			// Up navigation acts as back, with the same slide pair used elsewhere.
			onBackPressed();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;            
		default:            
			break;        
		}        
		return true;    
	}

	public static class CompassFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
	               Bundle savedInstanceState) {
	         // Sets the activity's mImage, which is the view that onSensorChanged rotates.
	         View v = inflater.inflate(R.layout.compass_view, null);
	         ((DrivingAndWalkingTab) getActivity()).mImage = (ImageView) v.findViewById(R.id.image);
	         return v;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Only a hint is shown; the compass keeps running in landscape.
			Utility.showToast(Constants.UserInfoMessages.COMPASS_CONFIG);
		}
	}


	@Override
	protected void onResume() {		
		super.onResume();
		// The sensor that onPause stopped while the compass was shown runs again.
		if (mIsCompassShown && mSensor != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
			mIsClickShown = false;
		}
	}

	@Override
	protected void onPause() {
		//----------UNREGISTER LISTENERS--------------------------------------
		if (Utility.isMagneticCompassSensorAvailable()) {
			// Stops sensor callbacks while paused and sets mIsClickShown; onResume registers the
			// listener again.
			if (mIsCompassShown) {
				if (mSensor != null) {
					mSensorManager.unregisterListener(this);
				}
				mIsClickShown = true;
			}					
		}	
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStop, which unregisters the receiver and disconnects.
		if (Utility.isGPSEnabled()) {
			startLocationUpdate();
		}
	}


	//STARTING the location update task
	public  void startLocationUpdate() {
		// The receiver is registered before the client connects, so it is in place before any
		// location broadcast can arrive; it is unregistered first, so a second start does not
		// register it twice.
		IntentFilter locFilter = new IntentFilter(LOCATION_ACTION);
		mBroadCastManager.unregisterReceiver(mLocationReceiver);
		mBroadCastManager.registerReceiver(mLocationReceiver, locFilter);    
		LocationRequest req = new LocationRequest();
		// Requests high-accuracy fixes every 60000 ms, that is, once a minute.
		req.setInterval(60000L);
		req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		System.out.println("-------Service Start Step 1---------");
		mLocUtil.initAndConnect(true, req);
	}

	@Override
	public void onLocationChange(ArrayList<Double> location) {
		// Index 0 is latitude and index 1 is longitude. Each value is cut to three decimals.
		String latti = Utility.toThreeDecimals(location.get(0));
		String longi = Utility.toThreeDecimals(location.get(1));
		System.out.println("---------------LAT LON--------"+ latti + "------"+ longi);
		// Steps are taken from leg 0 of the selected route, matching the adapter's data.
		for ( int i = 0; i < mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().size(); i++) {


			double latitude =  mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmStartLocation().getmLattitude();
			double longitude = mMainRoute.getmRoutes().get(mPosition).getmLegs().get(0).getmSteps().get(i).getmStartLocation().getmLongitude();
			// Matching compares the values cut to three decimals, whatever their sign or number
			// of digits. For example, 12.971598 and 12.971002 both become "12.971" and match.
			String lat = Utility.toThreeDecimals(latitude);
			String lon = Utility.toThreeDecimals(longitude);
			System.out.println("---------------LAT---LON--------"+ latti + "------"+ longi);
			System.out.println("--------ISLAT EQUal-----"+ latti.equals(lat));
			System.out.println("--------ISLONG EQUal-----"+ longi.equals(lon));
			if (latti.equals(lat) && longi.equals(lon)) {
				System.out.println("---------------LAT--------"+ lat);
				System.out.println("---------------LONG-----------"+ lon);
				System.out.println("---------------MATCHED-------------");
				System.out.println("------NOTIFY DATA----------");
				// Only the first matching step is highlighted; the break stops the search, and no
				// match leaves the previous highlight unchanged.
				mDriveDetailAdapter.setmSetPositionTraverse(i);
				mDriveDetailAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
