/*
 * Checks the launcher's splash activity under Robolectric's main looper, whose clock the tests
 * advance by hand. Once resumed, the splash has an animation on its root layout. It starts
 * MainActivity between 3.5 and 5.5 seconds and then finishes. A splash that is paused after 2
 * seconds finishes but never starts MainActivity, even when the clock runs well past five seconds.
 */
package com.lormemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormemex.main.MainActivity;
import com.lormemex.main.MainScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher's splash screen */
public class StartTest extends AppTestBase {

	@Test
	public void splashPlaysItsIntroThenOpensMainActivityAboutFiveSecondsLater() {
		ActivityController<MainScreenActivity> splash = Robolectric.buildActivity(MainScreenActivity.class).create().start().resume();
		assertNotNull(splash.get().findViewById(R.id.relative).getAnimation());
		// 3.5 s and then 2 s more bracket the launch: nothing may have started by 3.5 s, and
		// MainActivity must have started by 5.5 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void splashLeftEarlyOpensNothing() {
		// setup() carries the activity through create, start and resume.
		ActivityController<MainScreenActivity> splash = Robolectric.buildActivity(MainScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		splash.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		assertTrue(splash.get().isFinishing());
	}
}
