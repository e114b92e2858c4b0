/*
 * Runs the launch in order: MapsStandIn is started before any activity is built, the splash is set
 * up, five seconds of main-looper time are run, and the intent the splash started is handed to a
 * fresh MainActivity. That screen's decor view is then drawn into a bitmap for the PNG and walked
 * for its texts.
 */
package com.lormemex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormemex.main.MainActivity;
import com.lormemex.main.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import mapsstandin.MapsStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, its host, as a phone does: the launcher's splash screen, then the
 * MainActivity that it starts. Writes a screenshot to target/screenshot.png and prints the texts
 * that show. Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("Maps web-service stand-in: " + MapsStandIn.start());
		Activity splash = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		// idleFor moves the paused main looper's clock on by five seconds and runs every message
		// due in that time, so a start the splash posts with a delay of up to five seconds has
		// happened before the next line reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		// visible() attaches the window so the decor view gets laid out with a nonzero size, which
		// createBitmap below needs; the idle that follows runs whatever the setup posted.
		Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = main.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screenshot.png");
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + main.getClass().getSimpleName() + " from " + splash.getClass().getSimpleName()
				+ "; screenshot: " + file.getAbsolutePath());
		printTexts(screen);
	}

	/**
	 * Walks the tree depth first in child order and skips any view that isn't shown, along with
	 * its whole subtree. A TextView with empty text prints its hint, or else its content
	 * description marked as an icon; EditText and Button are TextViews too, so fields and buttons
	 * print here.
	 */
	private static void printTexts(View iView) {
		if (!iView.isShown()) {
			return;
		}
		if (iView instanceof TextView) {
			TextView text = (TextView) iView;
			System.out.println("  " + text.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText()
					: text.getHint() != null ? "(hint) " + text.getHint() : "(icon) " + text.getContentDescription()));
		}
		if (iView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) iView).getChildCount(); i++) {
				printTexts(((ViewGroup) iView).getChildAt(i));
			}
		}
	}
}
