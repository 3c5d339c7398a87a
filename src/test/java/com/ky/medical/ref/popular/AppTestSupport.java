package com.ky.medical.ref.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ky.medical.ref.popular.activity.MainTabs;
import com.ky.medical.ref.popular.dao.DaoFactory;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** The device state the app needs, and ways to follow its screens. */
public class AppTestSupport {

	/** A mounted SD card with 100 MB free, and no DAO left from another test. */
	public static void prepareDevice() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 25600, 25600);
		ReflectionHelpers.setStaticField(DaoFactory.class, "refDao", null);
		ReflectionHelpers.setStaticField(DaoFactory.class, "appDao", null);
	}

	/** Waits until the stand-in servers (stubs/StandIn.java, started by the build) take connections. */
	public static void standIn() throws Exception {
		int port = Integer.parseInt(System.getProperty("stub.port"));
		for (int i = 0; i < 600; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		fail("the stand-in is not up on port " + port);
	}

	/** Starts the app at its load screen and follows it to the main tabs. */
	public static MainTabs startMainTabs() {
		Activity load = Robolectric.buildActivity(AppLoadActivity.class).setup().get();
		Intent next = shadowOf(load).getNextStartedActivity();
		assertEquals(MainTabs.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainTabs.class, next).setup().get();
	}

	/** The screen a tab group shows now. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T current(ActivityGroup group, Class<T> type) {
		Activity current = group.getLocalActivityManager().getCurrentActivity();
		if (!type.isInstance(current)) {
			fail("expected " + type.getSimpleName() + " but the group shows " + current);
		}
		return (T) current;
	}

	/** Runs the main looper until condition holds, for work the app does on other threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}
}
