/*
 * Splash screen that plays an entry animation on the root layout, hides the status bar, then
 * chains two delayed steps on the main thread. After 4000 ms, animatedTransition plays a second
 * animation and schedules animate. 1000 ms after that, animate starts MainActivity unless the
 * activity was paused meanwhile, then finishes with a custom transition. Besides the second
 * animation, the delayed code reads only mIsPaused, which onPause sets and onResume clears.
 */
package com.lormemex.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.lormemex.R;

public class MainScreenActivity extends Activity{

	private boolean mIsPaused = false;
	private Animation mSecondAnimation = null;
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_screen);
		
		RelativeLayout relative = (RelativeLayout)findViewById(R.id.relative);
		Animation btm = AnimationUtils.loadAnimation(this, R.anim.bottom_top_main_screen);
		relative.startAnimation(btm);
		
		 /*Remove notification bar as the application is in fullscreen mode.*/ 
        //Following method is used to remove the statusbar for API levels below 16
        if (Build.VERSION.SDK_INT < 16) 
        { 
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        } 
        else
        {
                //Following method is used to remove the statusbar for API16 and newer
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
		// The total splash time is 4000 ms here plus the 1000 ms in animate, so MainActivity opens
		// about five seconds after creation.
		this.animatedTransition(4000);
	}

	public void animatedTransition(int time) {
		
	    Handler handler = new Handler();
	    
	    // The Handler is bound to the calling thread, here the UI thread, so the delayed runnable
	    // may touch views.
	    handler.postDelayed(new Runnable() {
	    	
	        public void run() {
	        	
	        	RelativeLayout relative = (RelativeLayout)findViewById(R.id.relative);
	    		mSecondAnimation = AnimationUtils.loadAnimation(MainScreenActivity.this, R.anim.bottom_top_second_main_screen);
	    		relative.startAnimation(mSecondAnimation);
	    		animate(1000);
	        }
	    }, time);
	}
	
	public void animate(int time){
		
        Handler handler = new Handler();
        
        handler.postDelayed(new Runnable() {
             @Override
             public void run() {
            	 
            	// mIsPaused is set by onPause, so if the user left the splash screen,
            	// MainActivity is not launched.
            	if(!mIsPaused){
		            Intent toScreen = new Intent(MainScreenActivity.this, MainActivity.class);
		            startActivity(toScreen);
            	} else {
            		if(mSecondAnimation != null) {
            			mSecondAnimation.cancel();
            		}
            	}
                // finish runs on both branches, so a paused splash closes without opening
                // MainActivity; overridePendingTransition is called right after finish so this
                // exit uses the given animations.
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.splash_fade_out);
             }
        }, time);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mIsPaused = false;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		mIsPaused = true;
		
	}
	
}
