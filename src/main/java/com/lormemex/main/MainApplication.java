package com.lormemex.main;

import android.app.Application;
import android.content.Context;

/**
 * Must be registered as the application class so the static context is set.
 */
public class MainApplication extends Application {

	/**
	 * Variable for storing the application context for utilising the same in all classes 
	 * without having to pass them in the constructor 
	 */
	private static Context sApplicationContext;

	/**
	 * Method for retrieving the Application context
	 */
	public static Context getsApplicationContext() {
		return sApplicationContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any activity runs, so other classes can fetch the context without being
		// passed it.
		sApplicationContext = this;
	}
}
