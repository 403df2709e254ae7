/*
 * Helps tests start the app. launch builds the manifest's launcher activity and waits until it
 * starts another screen. open builds an activity from a started intent after checking its class,
 * and next opens whatever an activity started last. Each open idles the main looper, so posted
 * work has run before the screen is read.
 */
package com.food.baby.made.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

/**
 * Starts the app as the phone does: the manifest's launcher activity, through to the screen it
 * opens.
 */
final class TestApp {

	static Globals global() {
		return (Globals) RuntimeEnvironment.getApplication();
	}

	/** Launches the app and returns the intent that the splash ends with. */
	static Intent launch() throws Exception {
		Intent launcher = global().getPackageManager().getLaunchIntentForPackage(global().getPackageName());
		Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(cls, launcher).setup().get();
		// the splash works on its own thread, then posts to the main looper
		long end = System.currentTimeMillis() + 15000;
		// Polls every 20 ms for up to 15 seconds, running posted work each time, until the splash
		// has started its next activity.
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull("the splash opened nothing", next);
		return next;
	}

	/** Launches the app and opens the main screen. */
	static MainActivity main() throws Exception {
		return open(launch(), MainActivity.class);
	}

	static <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertNotNull("nothing was started", intent);
		// The intent must name exactly the expected class, so a wrong screen fails here rather
		// than later.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Opens what the activity started last, which must be of this class. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return open(shadowOf(from).getNextStartedActivity(), cls);
	}
}
