package com.lormemex;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;
import android.view.InflateException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host glue: Robolectric gives the activities' Resources the JVM's class loader, in which a
 * framework drawable named by its class (such as the AnimationScaleListDrawable of the ProgressBar
 * that ProgressDialog shows) is not a Drawable of the sandbox. This loads it where Drawable comes
 * from. robolectric.properties registers it.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {

	@Implementation
	protected Drawable inflateFromClass(String iClassName) {
		try {
			return Class.forName(iClassName, true, Drawable.class.getClassLoader()).asSubclass(Drawable.class)
					.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new InflateException("Error inflating class " + iClassName, e);
		}
	}
}
