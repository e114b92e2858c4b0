/*
 * Runs a route-search screen with two place fields, From and To. Typing in a field starts a place
 * search, and its predictions open a suggestion list in a frame under that field. Show, or a
 * travel-mode row in the drawer, asks for directions by driving, transit or walking, and shows the
 * result as a fragment in the tab content frame. The GPS action builds a task from the last fix
 * that LocReceiver received; onLocationCoordinateChange runs it. mIsFrom marks the active field,
 * and myAsyncTask holds the latest network task. Names and coordinates stored through
 * setOriginAndDestination let hitUrl send coordinates instead of text.
 */
package com.lormemex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.location.LocationRequest;
import com.lormemex.R;
import com.lormemex.direction.beans.GPSSearchBean;
import com.lormemex.direction.beans.MainPrediction;
import com.lormemex.direction.beans.MainRoute;
import com.lormemex.listeners.CoordinateChangeListener;
import com.lormemex.listeners.JsonListener;
import com.lormemex.listeners.LocationUpdateListener;
import com.lormemex.listeners.SearchCompleteListener;
import com.lormemex.routeadapter.DrawerAdapter;
import com.lormemex.utils.Constants;
import com.lormemex.utils.LocationClientUtil;
import com.lormemex.utils.MyAsyncTask;
import com.lormemex.utils.Utility;

import java.util.ArrayList;

public class MainActivity extends ActionBarActivity implements JsonListener,
		View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		CoordinateChangeListener, TextWatcher, SearchCompleteListener,
		DrawerLayout.DrawerListener, DialogInterface.OnClickListener, View.OnLongClickListener

{

	private static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * int visible used to make view visible ,
	 */
	private static final int VISIBLE = View.VISIBLE;

	/** The Constant GONE. */
	private static final int GONE = View.GONE;
	
	/**
	 * Action of the local broadcasts that LocReceiver is registered for in onCreate; a sender must
	 * use exactly this string.
	 */
	private static final String LOCATION_ACTION = "com.lormemex.action.location";
	
	/**
	 * EditText from.
	 */
	private EditText mFromEditText = null;
	
	/** EditText to. */
	private EditText mToEditText = null;
	
	/** Button show. */
	private Button mShowButton = null;
	
	/** String url. */
	private String mURL;
	
	/** The m drawer list. */
	private ListView mDrawerList = null;
	
	/** The m drawer toggle. */
	private ActionBarDrawerToggle mDrawerToggle = null;
	
	/** The value of latitude and longitude are stored in this array */
	private ArrayList<Double> mArrayLongLat = null;
	
	/**
	 * Longitude, latitude and name stored by setOriginAndDestination while the From field was
	 * active. hitUrl compares field text with mPlaceName to decide whether to send "lat,lng"
	 * instead of the typed text.
	 */
	private String mLong = null;
	
	private String mLat = null;
	
	private String mPlaceName = null;
	
	/**
	 * Second set, stored by setOriginAndDestination while the To field was active.
	 * checkForGpsResultInEditText only reads it when mSecondPlaceName is non-null.
	 */
	private String mSecondLong = null;
	
	private String mSecondLat = null;
	
	private String mSecondPlaceName = null;
	
	/**
	 * Set by the Swap menu item. While it is true, onTextChanged does not start place searches for
	 * the text the swap writes into the fields.
	 */
	private boolean mCheckSwap = false;
	
	
	
	/**
	 * Main Route from which data will be obtain for all three fragments
	 */
	private MainRoute mMainRoute = null;

	/**
	 * True when location or suggessted result is selected
	 */
	private boolean mIsFromToSearchItemselected = false;

	/**
	 * True when A is selected
	 */
	private boolean mIsFrom = true;

	/** MyAsyncTask myAsyncTask */
	private MyAsyncTask myAsyncTask = null;

	/** FrameLayout FrameFrom */
	private FrameLayout mFrameFrom = null;

	/** FrameLayout FrameTo */
	private FrameLayout mFrameTo = null;

	/** LinearLayout To */
	private LinearLayout mLinearTo = null;

	/** LinearLayout TabLinearLayout */
	private FrameLayout mTabFrameLayout = null;

	private DrawerLayout mDrawerLayout = null;

	private DrawerAdapter mDrawerAdapter = null;

	/**
	 * One selection flag per drawer row, handed to DrawerAdapter. setSelectionState only writes
	 * indices 0 to 2.
	 */
	private boolean[] mSelectionState = new boolean[4];

	/**
	 * Current travel-mode id, changed by drawer clicks. onClickShow passes it to startAsyncTask.
	 */
	private int mTravelMode = 0;
	
	/**
	 * True from onUserLeaveHint until the next onResume. fragmentInflatingManager commits no
	 * transaction while it is set, so results that arrive while the user is leaving are not shown.
	 */
	private boolean mUserLeft = false;
	
	/**
	 * Location client that is connected in onCreate and disconnected in onDestroy.
	 */
	private LocationClientUtil mLocUtil = null;
	
	private LocReceiver mLocationReceiver = null;
	
	private LocalBroadcastManager mBroadCastManager = null;
	
	/** True when a valid location has been received */
	private boolean mStatus = false;
	
	/**
	 * Makes the first GPS place result go to the From field even when no field has focus.
	 * onGPSJsonListener clears it after that first use.
	 */
	private boolean mIsFirstFocused = true;
	
	private LocationUpdateListener mLocationUpdateListener = null;


	public void setmLocationUpdateListener(LocationUpdateListener mLocationUpdateListener) {
		this.mLocationUpdateListener = mLocationUpdateListener;
	}

	/**
	 * Set during the GPS case of startAsyncTask so that hitUrl builds the URL from coordinates.
	 * Both branches of that case reset it, and so does every onClickShow.
	 */
	private boolean mIsGpsSearch = false;
	/**
	 * Progress layouts shown beside a field while its place search runs. onJsonListener,
	 * hideSearchingView and onFocusChange hide them.
	 */
	private LinearLayout mFromSearchingLayout = null;
	private LinearLayout mToSearchingLayout = null;
	
	private ActionBar mActionBar = null;
	
	/**
	 * Cross icons shown while a field has text. onFocusChange clears the matching field when focus
	 * on one changes.
	 */
	private ImageView mFromCrossButton = null;
	private ImageView mToCrossButton = null;
	
	/**
	 * Swap sets this to 2 when it exchanges two non-empty texts. The first onTextChanged keeps
	 * mCheckSwap true and resets the count to 0, and the second then clears mCheckSwap, so neither
	 * setText of the swap starts a search.
	 */
	private int mCountForSaerchOnSwap = 0;
	/*
	 *  (non-Javadoc)
	 * @see android.support.v7.app.ActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.getWindow().setBackgroundDrawableResource(R.color.white);
		// The receiver is registered before initAndConnect, so any location broadcast sent from
		// this point on reaches LocReceiver.
		mBroadCastManager = LocalBroadcastManager.getInstance(MainApplication.getsApplicationContext());
		mLocUtil = LocationClientUtil.getLocationUtils();
		mLocationReceiver = new LocReceiver();
		IntentFilter filter = new IntentFilter(LOCATION_ACTION);
		mBroadCastManager.registerReceiver(mLocationReceiver, filter);
		LocationRequest locFetchRequest = new LocationRequest();
		locFetchRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		mLocUtil.initAndConnect(true, locFetchRequest);
		// LocReceiver fills this list as [latitude, longitude]. The GPS case of startAsyncTask
		// hands it to MyAsyncTask.
		mArrayLongLat = new ArrayList<Double>();
		// Empty route so that mMainRoute is non-null before any directions arrive. onJsonListener
		// replaces it.
		mMainRoute = new MainRoute();
		// Must run before the lines below, which use mTabFrameLayout, mDrawerLayout and
		// mDrawerList.
		initViews();
		
		mTabFrameLayout.setVisibility(GONE);
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
					Gravity.START);
			
			/*
			 * Setting list header view
			 */
			View v1 = getLayoutInflater().inflate(R.layout.travel_mode_text, null);
			v1.setBackgroundResource(R.drawable.custom_button_dark_grey);
			mDrawerList.addHeaderView(v1);
			mDrawerAdapter = new DrawerAdapter(this);
			mDrawerList.setAdapter(mDrawerAdapter);
			
			/*
			 * Initializing ActionBar
			 */
			mActionBar = getSupportActionBar();
			mActionBar.setIcon(getResources().getDrawable(R.drawable.car));
			mActionBar.setDisplayHomeAsUpEnabled(true);
			mActionBar.setHomeButtonEnabled(true);
		/*
		 * Setting drawer toggle
		 */
		mDrawerToggle = new MyDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close);
		initListeners();
		
		// Driving is the default mode, which matches the car icon set on the action bar above.
		mTravelMode = Constants.ConstantsID.DRIVING_ID;
		setSelectionState(mTravelMode);
		mDrawerAdapter.setmSelectioinState(mSelectionState);
		mDrawerAdapter.notifyDataSetChanged();
		
	}

	
	/**
	 * Init all the views 
	 */
	public void initViews() {
		// Result fragments are swapped into this framework tabcontent container by
		// inflatingFragment.
		mTabFrameLayout = (FrameLayout) findViewById(android.R.id.tabcontent);
		mFromEditText = (EditText) findViewById(R.id.from_edit_text);
		mToEditText = (EditText) findViewById(R.id.to_edit_text);
		mShowButton = (Button) findViewById(R.id.show);
		mFrameFrom = (FrameLayout) findViewById(R.id.from_fragment);
		mFrameTo = (FrameLayout) findViewById(R.id.to_fragment);
		mLinearTo = (LinearLayout) findViewById(R.id.linear_to);
		mFromSearchingLayout = (LinearLayout) findViewById(R.id.from_searching);
		mToSearchingLayout = (LinearLayout) findViewById(R.id.to_searching);
		mFromCrossButton = (ImageView) findViewById(R.id.cross_from);
		mToCrossButton = (ImageView) findViewById(R.id.cross_to);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
	}

	/**
	 * Handle all the listeners
	 * FocusChangeListener, TextWatcheer, onclick listener
	 */
	public void initListeners() {

		
		mDrawerList.setOnItemClickListener(this);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Focus changes decide the active field through onFocusChange, and text changes drive the
		// place search in onTextChanged.
		mFromEditText.setOnFocusChangeListener(this);
		mToEditText.setOnFocusChangeListener(this);
		mFromEditText.addTextChangedListener(this);
		mToEditText.addTextChangedListener(this);
		
		// Long clicks select the whole text; see onLongClick.
		mFromEditText.setOnLongClickListener(this);
		mToEditText.setOnLongClickListener(this);
		
		// The cross icons act through focus changes, not clicks: onFocusChange clears the matching
		// field.
		mFromCrossButton.setOnFocusChangeListener(this);
		mToCrossButton.setOnFocusChangeListener(this);
	}

	/**
	 * This method is used to select the field to set the cooedinates
	 * 
	 * @param v
	 */
	public void onClickFromText(View v) {
		// Acts only when a suggestion frame is open. It closes both frames and brings back the To
		// row and the Show button.
		if (mFrameFrom.getVisibility() == VISIBLE
				|| mFrameTo.getVisibility() == VISIBLE) {
			mFrameFrom.setVisibility(GONE);				//set the from frame visibility to gone
			mFrameTo.setVisibility(GONE);				//set the to frame visibility to gone
			mLinearTo.setVisibility(VISIBLE);			//set the from edit textlayout
			mShowButton.setVisibility(VISIBLE);			//set the show buttton visibility
			hideKeyboardAndDrawer();					//calling the method to hide the kyeboard and drawerafter selecting any item from Listview
			if(mFromEditText.getText().length()!=0){
				mFromCrossButton.setVisibility(VISIBLE);
				// setSearchFieldParameter pads only the field that mIsFrom marks, so both of these
				// calls pad the same field with 100 right padding to leave room for the cross.
				setSearchFieldParameter(100);
			}
			if(mToEditText.getText().length()!=0){
				mToCrossButton.setVisibility(VISIBLE);
				setSearchFieldParameter(100);
			}
		}

	}

	
	
	/**
	 * Menu is shown only once the drawer layout exists
	 * (non-Javadoc)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning false keeps the options menu hidden, so Swap and GPS appear only once onCreate
		// has found the drawer layout.
		return mDrawerLayout != null;
	}



	/**
	 * Invoked on click of show button.
	 *
	 * @param iView
	 *            view.
	 */
	public void onClickShow(View iView) {
		// Without a network the request is skipped, the result frame is hidden and both fields
		// lose focus.
		if(!Utility.isNetworkAvailable()){
			Utility.showToast(Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE);
			mTabFrameLayout.setVisibility(GONE);
			mFromEditText.clearFocus();
			mToEditText.clearFocus();
		} else {
		
			// A task still running is cancelled before a new direction request replaces the
			// myAsyncTask reference.
			if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING)			//already a path is there on the screen
				myAsyncTask.cancel(true);
			// Both fields must hold text once trimmed; a field with only spaces counts as empty.
			if (mFromEditText.getText().toString().trim().length() != 0 && mToEditText.getText().toString().trim().length() != 0) {

			mFrameFrom.setVisibility(GONE);						//set frame from gone
			mFrameTo.setVisibility(GONE);				//set frame to gone
			mShowButton.setVisibility(VISIBLE);			//show button to visible
			mFromEditText.clearFocus();
			mToEditText.clearFocus();
			// Maps the mode to its drawer row index: driving 0, transit 1, walking 2. Any other
			// mode leaves the selection as it is.
			switch (mTravelMode) {
			case Constants.ConstantsID.DRIVING_ID:
				setSelectionState(0);
				break;
				
			case Constants.ConstantsID.TRANSIT_ID:
				setSelectionState(1);
				break;
				
			case Constants.ConstantsID.WALKING_ID:
				setSelectionState(2);
				break;
			default:
				break;
			}
			
			mDrawerAdapter.setmSelectioinState(mSelectionState);
			mDrawerAdapter.notifyDataSetChanged();
			mFromCrossButton.setVisibility(GONE);
			mToCrossButton.setVisibility(GONE);
			// The cross icons are hidden, so both fields go back to 20 padding on every side.
			setFieldsPadding(mFromEditText, false);						//setting padding for edittext
			setFieldsPadding(mToEditText, false);						//setting padding for edittext
			startAsyncTask(mTravelMode);

		}
			else
				Utility.showToast(Constants.UserInfoMessages.EMPTY_FIELDS);					//edittext is empty
		}
		// Runs in every branch: the keyboard is hidden and any GPS flag left over is cleared.
		Utility.hideKeyBoard(mFromEditText);
		mIsGpsSearch = false;
	}

	/**
	 * This method will set the selection state when position will be tapped
	 * inside list
	 * 
	 * @param iTrueState
	 */
	public void setSelectionState(int iTrueState) {
		// Marks only the row equal to iTrueState. For example, 1 gives {false, true, false}. A
		// value outside 0 to 2 clears all three rows, and index 3 is never touched.
		for (int i = 0; i < 3; i++) {
			if (i == iTrueState)
				mSelectionState[i] = true;
			else
				mSelectionState[i] = false;
		}
	}

	
	/*
	 * Fragment inflating Manager
	 */
	/**
	 * @param iFragment
	 *          Fragment which will be inflated
	 * @param id
	 *            Frame ID in which fragment will be inflated     
	 */
	private void fragmentInflatingManager(Fragment iFragment, int id) {
		// replace() removes whatever fragment the container held, so each frame shows one result
		// or suggestion list at a time.
		if(!mUserLeft ){
			FragmentManager fragManager = getSupportFragmentManager();
			FragmentTransaction fragTransaction = fragManager.beginTransaction();
			fragTransaction.replace(id, iFragment);
			fragTransaction.commit();
		}
	}

	/**
	 * Check Fragment need to be inflated
	 * @param iTravelModeId
	 * 			Check Fragment to inflate
	 */
	public void inflatingFragment(int iTravelModeId) {
		// Only STATUS_OK shows a fragment. Any other status becomes a toast with the text from
		// Utility.setStatus(status, false).
		String status = mMainRoute.getmStatus();							//			get status
		if(Utility.isAllowDebug()){
			Log.d(TAG, "INFLATING FRAGMENT =====================>"+iTravelModeId);
		}
		if (status.equals(Constants.RouteStatus.STATUS_OK)) {
			mTabFrameLayout.setVisibility(VISIBLE);							//status ==OK make the tabframe Layout visible
		// Driving and walking share DrivingAndWalkingFragment, and the boolean picks the mode.
		// Transit gets BusFragment through its constructor. Any other id shows the frame without
		// replacing its content.
		switch (iTravelModeId) {
		case Constants.ConstantsID.DRIVING_ID:
			DrivingAndWalkingFragment driveFragment = new DrivingAndWalkingFragment();								//driving selected
			driveFragment.setmMainRoute(mMainRoute);
			driveFragment.setmIsDrivingFragment(true);
			fragmentInflatingManager(driveFragment,
					android.R.id.tabcontent);
			break; 
		case Constants.ConstantsID.TRANSIT_ID:												//Bus selected
			
			Fragment busFragment = new BusFragment(mMainRoute);
			fragmentInflatingManager(busFragment, android.R.id.tabcontent);
			break;
		case Constants.ConstantsID.WALKING_ID:																												//walking selected
			DrivingAndWalkingFragment walkingFragment = new DrivingAndWalkingFragment();
			walkingFragment.setmMainRoute(mMainRoute);
			walkingFragment.setmIsDrivingFragment(false);
			fragmentInflatingManager(walkingFragment,
					android.R.id.tabcontent);
			break;
	}
		}										
		else {
			Utility.showToast(Utility.setStatus(status, false));				//show the status
		} 
	} 
	
	
		
			

	/**
	 * @param iEdttext			which editText visible
	 * @param iSearchingVisible		for setting padding right of edittext when searching is visible
	 */
	public void setFieldsPadding(final EditText iEdttext,
			final boolean iSearchingVisible) {
		// Right padding of 100 px leaves room for the cross or the searching indicator; otherwise
		// all sides get 20 px.
		if (iSearchingVisible)
			iEdttext.setPadding(20, 20, 100, 20);
		else
			iEdttext.setPadding(20, 20, 20, 20);
	}

	/**
	 * Method of Json is called
	 *
	 * @param iMainRoute
	 *            Main Route object.
	 * @param iPrediction
	 *            Prediction object.
	 */
	
	
	@Override
	public void onJsonListener(MainRoute iMainRoute, MainPrediction iPrediction,int iTabId, String iErrorMessage) {
		// Dispatches on what arrived. An error message wins, then a prediction without a route
		// (autocomplete), then a route (directions). If none of these is present, the zero-results
		// toast is shown.
		if(iErrorMessage!=null){
			Utility.showToast(iErrorMessage);
			hideSearchingView();
		}
		
		/*
		 * Autocomplete search
		 */
		else if (iMainRoute == null && iPrediction != null) {									//autocomlete search
			String status = iPrediction.getmStatus();										//get status												
			// On OK the suggestion list opens for the active field and its cross is shown, then
			// the cross is placed above whichever suggestion frame is visible.
			if (status.equals(Constants.RouteStatus.STATUS_OK)) {	
				hideSearchingView();
				setFieldsPadding(mFromEditText,true);
				setFieldsPadding(mToEditText, true);
				startSuggestionFrame(iPrediction, null);									//show suggession list based on the search completely or partially
				setCrossImageVisible();
				if (mFrameFrom.getVisibility() == VISIBLE )															//frame from is visible
					setSearchingParameter(null,R.id.from_fragment, mFromCrossButton);
				if (mFrameTo.getVisibility() == VISIBLE )																//frame to is visible
					setSearchingParameter(null,R.id.to_fragment, mToCrossButton);
			} else {
				hideSearchingView();
				setCrossImageVisible();
				Utility.showToast(Utility.setStatus(status, true));				//show the status
			}
		}
		
		
		/*
		 * when Main Route will not be null
		 */
		else if (iMainRoute != null) {								//when route is available then the object of mroure  will be not null
			mTabFrameLayout.setVisibility(VISIBLE);					//make the frame layout visible
			// Kept so that inflatingFragment and later mode changes read this route.
			mMainRoute = iMainRoute;								//main route variable will be   set here for further use
				// All three mode ids end in inflatingFragment. Any other id leaves the frame
				// visible with nothing new inflated.
				switch (iTabId) {									//switch for different case
				
				case Constants.ConstantsID.DRIVING_ID:
				case Constants.ConstantsID.WALKING_ID:
					inflatingFragment(iTabId);						//fragment inflated based on TabID
					break;
				case Constants.ConstantsID.TRANSIT_ID:
					inflatingFragment(iTabId);
					break;
			}
		}else{
			mTabFrameLayout.setVisibility(GONE);
			Utility.showToast(Constants.RouteStatus.STATUS_ZERO_RESULT_MESSAGE);
		}
		return;
	}

	/**
	 * Shows the cross for the active field and gives that field 100 right padding.
	 */
	public void setCrossImageVisible() {
		if(mIsFrom)
			mFromCrossButton.setVisibility(VISIBLE);
		else
			mToCrossButton.setVisibility(VISIBLE);
		setSearchFieldParameter(100);
		
	}
	/**
	 * Method of SearchAdapter is called
	 *
	 * @param mSearch
	 *            Search selected place.
	 * @param isItemSelected
	 *            True if item is selected.
	 */
	@Override
	public void setSearchField(String mSearch, boolean isItemSelected) {
		// setText runs onTextChanged before the flag below is set, so that call may start a place
		// search; the cancel below stops whichever task myAsyncTask holds. The flag then stops
		// further searches until the text length returns to SEARCH_OFFSET_MINIMUM or the field is
		// emptied.
		if (mIsFrom) {																//from field selected
			mFromEditText.setText(mSearch);								//corresponding search text will be set to the edit text
			mFromSearchingLayout.setVisibility(View.GONE);
			mIsFromToSearchItemselected = true;									//set mIsFromToSearchItemselected isItemSelected parameter
			mFromEditText.setVisibility(View.VISIBLE);
			mFromCrossButton.setVisibility(VISIBLE);
			myAsyncTask.cancel(true);
		} else {
			mToEditText.setText(mSearch);
			mToSearchingLayout.setVisibility(View.GONE);
			mToCrossButton.setVisibility(VISIBLE);
			mIsFromToSearchItemselected = true;
			myAsyncTask.cancel(true);
			
		}
		setSearchFieldParameter(100);
	
	}
	

	/**
	 * Start AsynTask for deriving the route status accoding to the mode
	 *
	 * @param iMode
	 *            Mode of transport.
	 */
	private void startAsyncTask(int iMode) {
		// Each case first closes any open suggestion frame, so the list does not cover the result.
		switch (iMode) {
		case Constants.ConstantsID.DRIVING_ID:																	//driving
			checkPredictionFrameVisibility();
			hitUrl(Constants.ConstantsID.DRIVING_ID,Constants.ApiUrls.DIRECTION_URL_DRIVING);

			break;
		case Constants.ConstantsID.TRANSIT_ID:																	//bus
			checkPredictionFrameVisibility();
			hitUrl(Constants.ConstantsID.TRANSIT_ID,Constants.ApiUrls.DIRECTION_URL_TRANSIT);
			System.out.println("----------START__ASYNC__TASK__TRANSIT---------");
			
			break;
		case Constants.ConstantsID.WALKING_ID:																	//walking
			checkPredictionFrameVisibility();
			hitUrl(Constants.ConstantsID.WALKING_ID,Constants.ApiUrls.DIRECTION_URL_WALKING);
			
			break;
		// GPS case: with GPS on and a fix received (mStatus), it builds a task from mArrayLongLat
		// but does not run it; onLocationCoordinateChange calls execute(). With GPS off, a dialog
		// offers the location settings, and onClick handles its buttons.
		case Constants.ConstantsID.GPS_ID:
			System.out.println("----------GPS CLICKED----");
			mIsGpsSearch = true;
			checkPredictionFrameVisibility();
			
			if(Utility.isGPSEnabled()){	
				System.out.println("----------GPS ENABLED----");
				if(mStatus){
					myAsyncTask = new MyAsyncTask(this, true,mArrayLongLat);
					myAsyncTask.setmCoordinateListener(this);
					myAsyncTask.setmListener(this);
				}else{
					Utility.showToast(Constants.UserInfoMessages.GPS_LOCATION_NULL);
				}
				
				// Reset before the case ends, so later hitUrl calls do not take the coordinate
				// path.
				mIsGpsSearch = false;
			}else{
				mIsGpsSearch = false;
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("Info");
				dialog.setMessage(Constants.UserInfoMessages.ENABLE_GPS);
				dialog.setPositiveButton("OK", this);
				dialog.setNegativeButton("Cancel", this).show();
			}			
			break;
		default:
			break;

		}

	}
	
	/**
	 * @param iModeId
	 * 					driving mode id, walking mode id or bus mode id
	 * @param iUrl
	 * 				url which is being hit
	 */
	public void hitUrl(int iModeId,String iUrl){
		// departure_time is sent in seconds for every mode; for example 1400000000123 ms becomes
		// 1400000000.
		long searchTime = System.currentTimeMillis()/1000L;
		// When a GPS search is running, or either field equals a stored place name,
		// checkForGpsResultInEditText builds the URL with coordinates. Otherwise both texts are
		// sent encoded.
		if(mIsGpsSearch){
			checkForGpsResultInEditText(searchTime, iUrl);
		}else {
			if(isGPSSearch()){
				checkForGpsResultInEditText(searchTime, iUrl);
			}else {
				// Origin and destination are URL encoded, so spaces or '&' in a place name stay
				// within their parameter.
				mURL = iUrl
						+ "&origin=" + Uri.encode(mFromEditText.getText().toString())
						+ "&destination=" + Uri.encode(mToEditText.getText().toString())+"&departure_time="+String.valueOf(searchTime);
			}
			if(Utility.isAllowDebug()){
				Log.d(TAG, "---------mURL---------"+mURL);
			}
			// Creates a new direction task for every call, passing the mode id along, and
			// registers the activity as listener before execute().
			myAsyncTask = new MyAsyncTask(this, mURL, Constants.ConstantsID.DIRECTION_ID,iModeId);
			myAsyncTask.setmListener(this);
			myAsyncTask.execute();
		}
	}
	
	/**
	 * Exact match of either field against either stored name. A null stored name never matches,
	 * because String.equals(null) is false.
	 */
	public boolean isGPSSearch(){
		return mFromEditText.getText().toString().equals(mPlaceName) || mToEditText.getText().toString().equals(mPlaceName) 
				 ||mFromEditText.getText().toString().equals(mSecondPlaceName) || mToEditText.getText().toString().equals(mSecondPlaceName);
	}
	
	public void checkForGpsResultInEditText(long time,String iUrl){
		// Same text in both fields: origin and destination get one coordinate pair, the first pair
		// if the text equals mPlaceName and the second pair otherwise.
		if (mFromEditText.getText().toString().equals(mToEditText.getText().toString())) {
			if (mFromEditText.getText().toString()
					.equals(mPlaceName)) {
				mURL = iUrl + "&origin=" + mLat+","+mLong+"&destination=" + mLat+","+mLong+"&departure_time="+String.valueOf(time);
			} else {
				mURL = iUrl
						+ "&origin=" + mSecondLat+","+mSecondLong +"&destination=" + mSecondLat+","+mSecondLong+"&departure_time="+String.valueOf(time);				
			}
		}else if(mSecondPlaceName!= null){
			if((mSecondPlaceName.equals(mFromEditText.getText().toString()) && mToEditText.getText().toString().equals(mPlaceName)) ||
					(mFromEditText.getText().toString().equals(mPlaceName) && mSecondPlaceName.equals(mToEditText.getText().toString()))){
				if(mSecondPlaceName.equals(mFromEditText.getText().toString()) && mPlaceName.equals(mToEditText.getText().toString())){
					mURL = iUrl + "&origin=" + mSecondLat+","+mSecondLong +"&destination=" + mLat+","+mLong+"&departure_time="+String.valueOf(time);
				}else if(mPlaceName.equals(mFromEditText.getText().toString()) && mSecondPlaceName.equals(mToEditText.getText().toString())){
					mURL = iUrl + "&origin=" + mLat+","+mLong +"&destination=" + mSecondLat+","+mSecondLong+"&departure_time="+String.valueOf(time);				
					
				}
			}else if(!mSecondPlaceName.equals(mFromEditText.getText().toString()) && !mSecondPlaceName.equals(mToEditText.getText().toString())){
				if(mFromEditText.getText().toString().equals(mPlaceName)){
					// Coordinates go in as plain "lat,lng", and only the typed side is encoded.
					// For example, From equal to mPlaceName and To "Main St" gives
					// origin=mLat,mLong and destination=Main%20St.
					mURL = iUrl + "&origin=" + mLat+","+mLong +"&destination=" + Uri.encode(mToEditText.getText().toString())+"&departure_time="+String.valueOf(time);
				}else if(mToEditText.getText().toString().equals(mPlaceName)){
					mURL = iUrl + "&origin=" +Uri.encode(mFromEditText.getText().toString()) +"&destination=" + mLat+","+mLong+"&departure_time="+String.valueOf(time);												
				}
			}else if(mFromEditText.getText().toString().equals(mSecondPlaceName)){
				mURL = iUrl + "&origin=" + mSecondLat+","+mSecondLong +"&destination=" + Uri.encode(mToEditText.getText().toString())+"&departure_time="+String.valueOf(time);			
			}else if(mToEditText.getText().toString().equals(mSecondPlaceName)){
				mURL = iUrl + "&origin=" + Uri.encode(mFromEditText.getText().toString()) +"&destination=" + mSecondLat+","+mSecondLong+"&departure_time="+String.valueOf(time);
			}
		}else if(mFromEditText.getText().toString().equals(mPlaceName)){
			mURL = iUrl
					+ "&origin=" + mLat +","+mLong+"&destination=" + Uri.encode(mToEditText.getText().toString())+"&departure_time="+String.valueOf(time);
		}else if (mToEditText.getText().toString().equals(mPlaceName)){
			mURL = iUrl
					+ "&origin=" + Uri.encode(mFromEditText.getText().toString())+"&destination=" + mLat+","+mLong+"&departure_time="+String.valueOf(time);			
		}
	}
	

	/**
	 * When menu icons will be created and showing icons
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		createMenu(menu);
		return true;
	}

	/**
	 * Reponsible for creating menu
	 * @param menu
	 */
	public void createMenu(final Menu menu) {

		// Swap and GPS are added in code with the ids that onOptionsItemSelected switches on, and
		// both are always shown as action buttons. GPS order 1 places it after items with order 0.
		MenuItem mi = menu.add(Menu.NONE, Constants.ConstantsID.SWAP_ID, Menu.NONE, "Swap");
		mi.setIcon(R.drawable.swap);
		MenuItemCompat.setShowAsAction(mi,
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem gpsItem = menu.add(Menu.NONE, Constants.ConstantsID.GPS_ID, 1, "GPS");
		gpsItem.setIcon(R.drawable.gps);
			MenuItemCompat.setShowAsAction(gpsItem,
					MenuItem.SHOW_AS_ACTION_ALWAYS);

			return;
		}

	
	/**
	 * This method will be called when menu item will be selected
	 * and logic for swap has been written here
	 * (non-Javadoc)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The drawer toggle handles the home button first. In that case only the keyboard, drawer
		// and searching views are dealt with.
		if(mDrawerToggle.onOptionsItemSelected(item)){
			hideKeyboardAndDrawer();
			hideSearchingView();
			return true;
		}else{
			int id = item.getItemId();
			switch (id) {

			case Constants.ConstantsID.SWAP_ID:		
				/*
				 * Swapping Case
				 */
				mCheckSwap = true;
				hideSearchingView();
				if (mFrameFrom.getVisibility() == VISIBLE) {
					mFrameFrom.setVisibility(GONE);
					mLinearTo.setVisibility(VISIBLE);
					mShowButton.setVisibility(VISIBLE);
				}

				if (mFrameTo.getVisibility() == VISIBLE) {
					mFrameTo.setVisibility(GONE);
					mShowButton.setVisibility(VISIBLE);

				}
				
				// Both filled: the texts are exchanged and the count is set to 2. Only From
				// filled: its text moves to To and From is emptied and focused. Only To filled:
				// its text moves to From and To is emptied and focused. Neither filled: From is
				// focused.
				if (mFromEditText.getText().length() != 0) {
					String strTemp = mFromEditText.getText().toString();
					if (mToEditText.getText().length() != 0) {
						mCountForSaerchOnSwap  = 2;
						mFromEditText.setText(mToEditText.getText().toString());
						mToEditText.setText(strTemp);
						mFromCrossButton.setVisibility(VISIBLE);
						mToCrossButton.setVisibility(VISIBLE);
						setFieldsPadding(mFromEditText, true);
						setFieldsPadding(mToEditText, true);
					} else {
						mToEditText.setText(strTemp);
						mFromEditText.setText("");
						setFieldsPadding(mToEditText, false);
						setFieldsPadding(mFromEditText, false);
						mFromCrossButton.setVisibility(GONE);
						mToCrossButton.setVisibility(VISIBLE);
						mFromEditText.requestFocus();
					}
					setSearchFieldParameter(100);
				} else if (mToEditText.getText().length() != 0) {
					mFromEditText.setText(mToEditText.getText().toString());
					mToEditText.setText("");
					mToEditText.requestFocus();
					setFieldsPadding(mFromEditText, true);
					setFieldsPadding(mToEditText, false);
					mFromCrossButton.setVisibility(VISIBLE);
					mToCrossButton.setVisibility(GONE);
				} else {
					mFromEditText.requestFocus();
					setFieldsPadding(mToEditText, false);
					setFieldsPadding(mFromEditText, false);
					mFromCrossButton.setVisibility(GONE);
					mToCrossButton.setVisibility(GONE);
				}
				setSearchFieldParameter(100);
				break;

			case Constants.ConstantsID.GPS_ID:																						//For GPS
				hideSearchingView();
				if(Utility.isNetworkAvailable()){
					startAsyncTask(Constants.ConstantsID.GPS_ID);
				}else{

					Utility.showToast(Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE);

				}

				break;

			}
			// After every item, Swap, GPS or any other, both suggestion frames close and the
			// keyboard and drawer are hidden. The method returns true for all of them.
			mFrameFrom.setVisibility(GONE);					//setting from frame gone
			mFrameTo.setVisibility(GONE);					//setting to frame gone
			hideKeyboardAndDrawer();														//calliong the method to hide the keyboard and the drawer when any option item in the menu gets selected
		}
		return true;
	}

	public void hideSearchingView() {
		if(mFromSearchingLayout.getVisibility() == View.VISIBLE)
			mFromSearchingLayout.setVisibility(View.GONE);
		if(mToSearchingLayout.getVisibility() == View.VISIBLE)
			mToSearchingLayout.setVisibility(View.GONE);
	}

	/**
	 * This method is used to get the cordinates for the location enterd
	 * by the user
	 * @param iGPSSearchBean
	 *            GPS Search bean.
	 */
	@Override
	public void onGPSJsonListener(GPSSearchBean iGPSSearchBean) {
		// Takes the name of the first result. It goes to the focused From field, or to From for
		// the very first GPS result; otherwise it goes to a focused To field.
		if(iGPSSearchBean!= null){
			String searchPlaceName = iGPSSearchBean.getmResults().get(0).getmName();		//search place name will be store
			if(mFromEditText.isFocused() || mIsFirstFocused){
				mFromEditText.setText(searchPlaceName);
				mFromCrossButton.setVisibility(VISIBLE);
				mIsFirstFocused = false;
				mIsFrom = true;
			}else if(mToEditText.isFocused()){
				mToEditText.setText(searchPlaceName);
				mToCrossButton.setVisibility(VISIBLE);
				mIsFrom = false;
			}
			
			// Cleared so that startSuggestionFrame opens the list, this time filled with GPS
			// results instead of predictions.
			mIsFromToSearchItemselected = false;
			startSuggestionFrame(null ,iGPSSearchBean);
		}else{
			Utility.showToast(Constants.UserInfoMessages.GPS_UNABLED_TO_RESPOND);
		}

	}
 
	/**
	 * for getting the cordinates of the location
	 */
	@Override
	public void onLocationCoordinateChange() {
		// The task built in startAsyncTask case GPS_ID is executed here once the coordinate callback
		// fires.
		myAsyncTask.execute();

	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Without a network the method returns before the mode, icon or selection change.
		if(!Utility.isNetworkAvailable()){
			Utility.showToast(Constants.ServerResponseStatus.NETWORK_UNAVAILABLE_MESSAGE);
        	mTabFrameLayout.setVisibility(GONE);			
        	return;
		}
		else{
			// Position 0 is the header added in onCreate.
			if (position == 0) {				//title (0th position) is not clickable
				mDrawerList.setClickable(false);
			} else {
				// Shifts past the header: position 1 becomes row 0, driving.
				int itemPosition = position - 1;
				switch (itemPosition) {
				case 0:
					mActionBar.setIcon(getResources().getDrawable(R.drawable.car));
					mTravelMode = Constants.ConstantsID.DRIVING_ID;
					// Mode and icon change either way, but a route is requested only when both
					// fields hold text.
					if(mFromEditText.getText().toString().trim().length() != 0 && mToEditText.getText().toString().trim().length() != 0){
						setFieldsPadding(mFromEditText, false);
						setFieldsPadding(mToEditText, false);
						mFromCrossButton.setVisibility(GONE);
						mToCrossButton.setVisibility(GONE);
						startAsyncTask(mTravelMode);
					}else{
						Utility.showToast(Constants.UserInfoMessages.EMPTY_FIELDS);
					}
					break;
				case 1:
					mActionBar.setIcon(getResources().getDrawable(R.drawable.bus));
					mTravelMode = Constants.ConstantsID.TRANSIT_ID;
					if(mFromEditText.getText().toString().trim().length() != 0 && mToEditText.getText().toString().trim().length() != 0){
						setFieldsPadding(mFromEditText, false);
						setFieldsPadding(mToEditText, false);
						mFromCrossButton.setVisibility(GONE);
						mToCrossButton.setVisibility(GONE);
						startAsyncTask(mTravelMode);
					}else{
						Utility.showToast(Constants.UserInfoMessages.EMPTY_FIELDS);
					}
					break;
				case 2:
					mActionBar.setIcon(getResources().getDrawable(R.drawable.walking));
					mTravelMode = Constants.ConstantsID.WALKING_ID;
					if(mFromEditText.getText().toString().trim().length() != 0 && mToEditText.getText().toString().trim().length() != 0){
						setFieldsPadding(mFromEditText, false);
						setFieldsPadding(mToEditText, false);
						mFromCrossButton.setVisibility(GONE);
						mToCrossButton.setVisibility(GONE);
						startAsyncTask(mTravelMode);
					}else{
						Utility.showToast(Constants.UserInfoMessages.EMPTY_FIELDS);
					}
					break;
				}
	
			}
	
			/*
			 * making seletion in list
			 */
			setSelectionState((int) id);
			mDrawerAdapter.setmSelectioinState(mSelectionState);
			mDrawerAdapter.notifyDataSetChanged();
			hideKeyboardAndDrawer();
		}
	}


	/**
	 * Sync State to Drawer Toggle
	 */
	
	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		// syncState after restore keeps the toggle icon in step with the drawer's open state.
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onDrawerClosed(final View drawerView) {
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onDrawerSlide(final View drawerView, final float slideOffset) {
	}

	
	/**
	 * Called when a Drawer's state changes.
	 */
	@Override
	public void onDrawerStateChanged(final int newState) {
		Utility.hideKeyBoard(mFromEditText);
	}

	/**
	 * on OnFocusCahnged mianly used for A and B and there dymic visibility
	 * @param v
	 * @param hasFocus   True if has The Focus , False if Does not has the focus
	 */

	@Override
	public void onFocusChange(final View v, final boolean hasFocus) {
		if(Utility.isAllowDebug()) {
			Log.d(TAG, "-------------FOCUS---------");
		}
		// Runs on both gaining and losing focus, because hasFocus is not checked.
		switch (v.getId()) {
		// mIsFrom is set before setText(null), so the onTextChanged it triggers treats the cleared
		// field as active. That call sees length 0 and runs emptyTextFields for the correct side.
		case R.id.cross_from:
			mIsFrom = true;
			mFromCrossButton.setVisibility(GONE);
			mFromEditText.setText(null);
			mFromEditText.requestFocus();
			mIsFrom = true;
			
			break;
		case R.id.cross_to:
			mIsFrom = false;
			mToCrossButton.setVisibility(GONE);
			mToEditText.setText(null);
			mToEditText.requestFocus();	
			mIsFrom = false;

		break;
		// Any other view: non-empty fields get their cross and padding, showHideViews sets the
		// active side from the view id, and searching indicators are hidden.
		default:
			if (mFromEditText.getText().length() != 0) {
				setFieldsPadding(mFromEditText, true);
				mFromCrossButton.setVisibility(VISIBLE);
			}
			if (mToEditText.getText().length() != 0) {
				setFieldsPadding(mToEditText, true);
				mToCrossButton.setVisibility(VISIBLE);
			}
			showHideViews(v.getId() == R.id.from_edit_text);
			if (mFromSearchingLayout.getVisibility() == View.VISIBLE)	
				mFromSearchingLayout.setVisibility(View.GONE);
			if (mToSearchingLayout.getVisibility() == View.VISIBLE)	
				mToSearchingLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * This method is used to change the visibility of From frame layout,To frame Layout,from editText and To editText
	 * according to User selection
	 * @param iCheckIsfrom
	 * 				valid only for editText A
	 */
	public void showHideViews(boolean iCheckIsfrom){
		// Sets the active side and closes both suggestion frames, restoring the To row and the
		// Show button.
		if (iCheckIsfrom) {
			mIsFrom = true;
			if (mFrameTo.getVisibility() == View.VISIBLE)
				mFrameTo.setVisibility(android.view.View.GONE);
			mFrameFrom.setVisibility(GONE);
		} else {
			mIsFrom = false;
			if (mFrameFrom.getVisibility() == View.VISIBLE)
				mFrameFrom.setVisibility(android.view.View.GONE);
			mFrameTo.setVisibility(GONE);
		}
		mLinearTo.setVisibility(VISIBLE);
		mShowButton.setVisibility(VISIBLE);
	}
	
	

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length of the trimmed text, so leading and trailing spaces never count toward the search
		// limits.
		int length = s.toString().trim().length();
		if(mIsFrom){
			if(mFromSearchingLayout.getVisibility() == View.GONE && mFromEditText.isFocused()){	
				mFromCrossButton.setVisibility(VISIBLE);	
			}
				
		}else{
			if(mToSearchingLayout.getVisibility() == View.GONE && mToEditText.isFocused() ){	
				mToCrossButton.setVisibility(VISIBLE);	
			}
		}
		

		// Empty field: emptyTextFields cancels the task and closes the frame. The indicator and
		// cross of the active field are hidden only when a network is available.
		if (length == 0) {
			emptyTextFields();
			if(Utility.isNetworkAvailable()){
				if(mIsFrom){
					mFromSearchingLayout.setVisibility(View.GONE);
					mFromCrossButton.setVisibility(GONE);	
				}
				else {
					mToSearchingLayout.setVisibility(View.GONE);
					mToCrossButton.setVisibility(GONE);	
				}
			}	
		}
		// Reaching exactly the minimum clears the pick flag, so retyping after a chosen suggestion
		// searches again.
		if (length == Constants.SEARCH_OFFSET_MINIMUM)																
			mIsFromToSearchItemselected = false;
		if (mIsFrom){							//From field is available
			if (mFrameTo.getVisibility() == View.VISIBLE)
				mFrameTo.setVisibility(android.view.View.GONE);
		}
		else{
			if (mFrameFrom.getVisibility() == View.VISIBLE)
			mFrameFrom.setVisibility(android.view.View.GONE);
		}

		// Searches only within [SEARCH_OFFSET_MINIMUM, SEARCH_OFFSET_MAXIMUM] and only while no
		// suggestion has been picked. Swap text is routed to the else branch.
		if (length >= Constants.SEARCH_OFFSET_MINIMUM && length <= Constants.SEARCH_OFFSET_MAXIMUM && !mIsFromToSearchItemselected) {
			if(!mCheckSwap){
			// While a task is running, or without a network, the keystroke starts no search, so
			// the next search uses whatever text exists by then.
			if ((myAsyncTask == null || myAsyncTask.getStatus() != AsyncTask.Status.RUNNING) && Utility.isNetworkAvailable()) {
				if (mIsFrom) {
					// The indicator sits above the open suggestion frame. Otherwise it sits above
					// the To row for From, or above the Show button for To.
					if (mFrameFrom.getVisibility() == View.VISIBLE){
						setSearchingParameter(mFromSearchingLayout,R.id.from_fragment, null);
				}else{
					setSearchingParameter(mFromSearchingLayout,R.id.linear_to, null);
				}
					mFromCrossButton.setVisibility(GONE);
					mFromSearchingLayout.setVisibility(View.VISIBLE);
					// 180 px right padding makes room for the searching indicator.
					setSearchFieldParameter(180);
				}else {
					if (mFrameTo.getVisibility() == View.VISIBLE){
						setSearchingParameter(mToSearchingLayout,R.id.to_fragment, null);
					}
					else{
						setSearchingParameter(mToSearchingLayout,R.id.show, null);					
					}
					mToCrossButton.setVisibility(GONE);
					mToSearchingLayout.setVisibility(View.VISIBLE);
					setSearchFieldParameter(180);
				}
				startPlaceSearch(s, length);
			}
			}else{
				if(Utility.isAllowDebug()){
					Log.d(TAG, "----------ON TEXTCHANGED ELSE-------");
				}
				
				if(mCountForSaerchOnSwap == 2){
					if(Utility.isAllowDebug()){
						Log.d(TAG, "----------COUNT IS 2-------");
					}
					
					mCheckSwap = true;
					mCountForSaerchOnSwap = 0;
				}else{
					if(Utility.isAllowDebug()){
						Log.d(TAG, "----------COUNT IS 0-------");
					}
					mCheckSwap = false;
				}
			}
		}

	} 
	
	/**
	 * Pads only the field that mIsFrom marks; the left, top and bottom stay at 20 px.
	 */
	public void setSearchFieldParameter(int iRightPadding){
		if(mIsFrom)
			mFromEditText.setPadding(20, 20, iRightPadding, 20);
		else
			mToEditText.setPadding(20, 20, iRightPadding, 20);
	}

	/**
	 * New WRAP_CONTENT params each call, so rules from an earlier placement do not carry over. The
	 * rules only take effect for children of a RelativeLayout.
	 */
	public void setSearchingParameter(final LinearLayout iLayout,int belowID,final ImageView iCrossImage){
		RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if(iLayout!= null){
		layParam.addRule(RelativeLayout.ABOVE, belowID);
		layParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layParam.setMargins(0, 0, 20, 10);
		iLayout.setPadding(20, 20, 10, 20);
		iLayout.setLayoutParams(layParam);
		}else{
			// Null layout: the cross of the active field is aligned over its edit text on the
			// right, top and bottom, and placed above belowID.
			if(mIsFrom){
				layParam = setCrossLayoutParam(layParam,R.id.from_edit_text, belowID);
			}
			else
				layParam = setCrossLayoutParam(layParam,R.id.to_edit_text, belowID);
			iCrossImage.setPadding(20, 20, 20, 20);
			iCrossImage.setLayoutParams(layParam);
	
				
		}
	}
	
	/**
	 * Adds the rules to the object passed in and returns that same object.
	 */
	public RelativeLayout.LayoutParams setCrossLayoutParam(RelativeLayout.LayoutParams iParam,int iAlignId,int iBelowId){
		iParam.addRule(RelativeLayout.ALIGN_RIGHT,iAlignId);
		iParam.addRule(RelativeLayout.ABOVE, iBelowId);
		iParam.addRule(RelativeLayout.ALIGN_BOTTOM, iAlignId);
		iParam.addRule(RelativeLayout.ALIGN_TOP, iAlignId);
		return iParam;

	}
	
	/**
	 * Empty From and To EditFields
	 */
	
	public void emptyTextFields() {
		// Cancels whichever task is current, a direction request included, and hides the result
		// frame.
		if (myAsyncTask != null)
			myAsyncTask.cancel(true);
		if (mIsFrom) {
			mIsFromToSearchItemselected = false;
			mFrameFrom.setVisibility(GONE);
			mLinearTo.setVisibility(VISIBLE);
		} else {
			mIsFromToSearchItemselected = false;
			mFrameTo.setVisibility(GONE);
		}
		mShowButton.setVisibility(VISIBLE);
		mTabFrameLayout.setVisibility(GONE);
	}

	/**
	 * Start AsyncTask for Search of the Place according to user Search.
	 *
	 * @param iText
	 *            String entered by user.
	 * @param iParameter
	 *            for offset.
	 */
	
	public void startPlaceSearch(final CharSequence iText, final int iParameter) {
		// The input is URL encoded. The result comes back through onJsonListener with a prediction
		// and no route.
		myAsyncTask = new MyAsyncTask(this,
				Constants.ApiUrls.PLACE_URL
						+ Uri.encode(iText.toString()) + "&offset=" + iParameter,
				Constants.ConstantsID.PLACE_ID, 0);
		myAsyncTask.setmListener(this);

		myAsyncTask.execute();
	}

	/**
	 * set Tabhost FrameLayout visibility to Gone
	 */
	public void setTabFramVisibility() {
		if (mTabFrameLayout.getVisibility() == View.VISIBLE)
			mTabFrameLayout.setVisibility(GONE);
	}

	/**
	 * Hide Keyboard and the drawer here
	 */
	
	public void hideKeyboardAndDrawer() {
		// Closes the drawer only if it is open at the start edge.
		Utility.hideKeyBoard(mFromEditText);
		if (mDrawerLayout.isDrawerOpen(Gravity.START))
			mDrawerLayout.closeDrawers();
	}
	
	public void checkPredictionFrameVisibility(){
		// Closes any open suggestion frame and brings back the To row and the Show button.
		if (mFrameFrom.getVisibility() == VISIBLE || mFrameTo.getVisibility() == VISIBLE) {
			mFrameFrom.setVisibility(GONE);
			mFrameTo.setVisibility(GONE);
			mLinearTo.setVisibility(VISIBLE);
			mShowButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * Its open and close callbacks refresh the menu and hide the keyboard instead of running the
	 * base class handling.
	 */
	private class MyDrawerToggle extends ActionBarDrawerToggle {

		/** MyDrawerToggle() */
		public MyDrawerToggle(final Activity activity,
				final DrawerLayout drawerLayout, final int drawerImageRes,
				final int openDrawerContentDescRes,
				final int closeDrawerContentDescRes) {
			super(activity, drawerLayout, drawerImageRes,
					openDrawerContentDescRes, closeDrawerContentDescRes);
		}

		@Override
		public void onDrawerOpened(final View drawerView) {
			invalidateOptionsMenuAndHideKeyboard();
		}

		@Override
		public void onDrawerClosed(final View drawerView) {
			invalidateOptionsMenuAndHideKeyboard();
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The positive button opens the system location settings. The dialog is dismissed for any
		// button.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			startActivity(new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS));						//open settings of the gps
		} 
		dialog.dismiss();
	}
	
	/**
	 * Starts Suggestion Frame.
	 *
	 * @param iPrediction
	 *            Prediction object.
	 * @param iGpsSearchBean
	 */
	
	
	public void startSuggestionFrame(final MainPrediction iPrediction, final GPSSearchBean iGpsSearchBean) {
		int frameId = 0;
		EditText fieldsStatus;
		if(mIsFrom){
			fieldsStatus = mFromEditText;
			frameId = R.id.from_fragment;
		}else{
			fieldsStatus =  mToEditText;
			frameId = R.id.to_fragment;
		}
		// A picked suggestion or an empty active field closes that field's frame and cancels the
		// current task instead of showing a list.
		if (mIsFromToSearchItemselected || fieldsStatus.getText().toString().trim().length() == 0) {
			if (mIsFrom) {																	//from is selected
				mFrameFrom.setVisibility(GONE);										//setting from frame to gone
				mLinearTo.setVisibility(VISIBLE);
			}
			else																			//to is not selected
				mFrameTo.setVisibility(GONE);										//setting to frame to gone
			myAsyncTask.cancel(true);														//cancel the search task
			
			mShowButton.setVisibility(VISIBLE);
		} else {
			// Opening the From frame hides the To row. The result frame and the Show button are
			// hidden too while the list shows.
			if (mIsFrom){
				mFrameFrom.setVisibility(VISIBLE);											//setting frame from visible
				if(mLinearTo.getVisibility() == VISIBLE)
					mLinearTo.setVisibility(GONE);										//setting to frame to gone
			}
			else
				mFrameTo.setVisibility(VISIBLE);										//setting frame to   visible

			mTabFrameLayout.setVisibility(GONE);
			if (mShowButton.getVisibility() == VISIBLE)
				mShowButton.setVisibility(GONE);
			PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();																//fragment listing the suggested places
			// Exactly one source is set, predictions or GPS results, and the other is set to null.
			if (iPrediction != null) {
			placeSearchFragment.setmPrediction(iPrediction);
			placeSearchFragment.setmGpsSearch(null);
										
			
			} else {
				placeSearchFragment.setmPrediction(null);
				placeSearchFragment.setmGpsSearch(iGpsSearchBean);
			}
			placeSearchFragment.setmCon(this);
			placeSearchFragment.setmIsFrom(mIsFrom);
			placeSearchFragment.setmListener(this);
			placeSearchFragment.setmActivity(this);
			fragmentInflatingManager(placeSearchFragment,
					frameId);																			//inflating search fragment
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public boolean onLongClick(View v) {
		
		switch (v.getId()) {
		case R.id.from_edit_text:
			int fromEnd = mFromEditText.getText().toString().length();
			mFromEditText.setSelection(0, fromEnd);
			break;

		case R.id.to_edit_text:
			int toEnd = mToEditText.getText().toString().length();
			mToEditText.setSelection(0, toEnd);
			break;
			
		}
		// Returning false leaves the long click unconsumed, so the view's default long-click
		// handling still runs after the text is selected.
		return false;
	}
	
	private void invalidateOptionsMenuAndHideKeyboard(){
		supportInvalidateOptionsMenu();
		if(mFromEditText!= null)
			Utility.hideKeyBoard(mFromEditText);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		mUserLeft = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so fragment commits resume once the screen is back.
		mUserLeft = false;
	}
	
	@Override
	protected  void onPause() {
		// The shared toast is cancelled and dropped so that it does not stay on screen after
		// leaving, and the pick flag is reset.
		if(Utility.mToast!= null){
			Utility.mToast.cancel();
			Utility.mToast = null;
		}
		mIsFromToSearchItemselected = false;
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration and connection made in onCreate.
		mBroadCastManager.unregisterReceiver(mLocationReceiver);
		mLocUtil.disconnect();
	}
	
	/**
	 * Broadcast Reciver
	 *
	 */
	public class LocReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e(TAG ,"LocReciver :: "+intent.getDoubleExtra("latitude", 0.0) + "---" +intent.getDoubleExtra("longitude",0.0));
			double lat = intent.getDoubleExtra("latitude", 0.0);
			double lng =intent.getDoubleExtra("longitude",0.0);
			
			// A 0.0 in either extra counts as no fix. For example, latitude 12.5 with longitude
			// 0.0 sets mStatus false and keeps the previous list. A valid fix replaces the list
			// with [latitude, longitude].
			if(lat!= 0.0 && lng!=0.0){
				mStatus = true;
				mArrayLongLat.clear();
				mArrayLongLat.add(intent.getDoubleExtra("latitude", 0.0));
				mArrayLongLat.add(intent.getDoubleExtra("longitude",0.0));
				if(Utility.isAllowDebug()){
					Log.d(TAG, "----------------LAT--------"+intent.getDoubleExtra("latitude", 0.0) + "-----------LONG--------------" +intent.getDoubleExtra("longitude",0.0));
				}
			}else{
				if(Utility.isAllowDebug()){
					Log.d(TAG,"-------------IF------"+lat+"---------LONG------"+lng);
				}
				mStatus = false;
			}
		}
		
	}
	
	/**
	 * Stores into the first or second set according to the active field. hitUrl and
	 * checkForGpsResultInEditText later match field text against these names.
	 */
	public void setOriginAndDestination(String iLat,String iLong,String iName){
		if(mIsFrom){
			mLat = iLat;
			mLong = iLong;
			mPlaceName = iName;
		}else{
			mSecondLat = iLat;
			mSecondLong = iLong;
			mSecondPlaceName = iName;
		}
	}
}
