/*
 * Restarts the application object in place to check the launch mode that StoredData records. The
 * modes are new install, plain restart, and update after a version change, and isFirstOpen follows
 * each. A second check shows that clearAllActivity finishes the registered activities and empties
 * the list.
 */
package com.obleto.xingzuo.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchModeTest {
	private Application app = RuntimeEnvironment.getApplication();

	private StoredData start() {
		// Clearing the static singleton and calling onCreate again behaves like a fresh process
		// start, so StoredData is rebuilt from preferences.
		ReflectionHelpers.setStaticField(StoredData.class, "instance", null);
		app.onCreate();
		return StoredData.getThis();
	}

	@Test
	public void everyStartRecordsNewInstallAgainOrUpdate() {
		assertTrue(app instanceof BtAPP);
		// Empty "StoredData" preferences make the next start look like a new install.
		app.getSharedPreferences("StoredData", 0).edit().clear().commit();
		assertEquals(StoredData.LMODE_NEW_INSTALL, start().getLaunchMode());
		assertTrue(StoredData.getThis().isFirstOpen());
		assertEquals(StoredData.LMODE_AGAIN, start().getLaunchMode());
		assertFalse(StoredData.getThis().isFirstOpen());
		// Changing the package's versionName makes the next start count as an update, which counts
		// as a first open again.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.0";
		assertEquals(StoredData.LMODE_UPDATE, start().getLaunchMode());
		assertTrue(StoredData.getThis().isFirstOpen());
	}

	@Test
	public void clearAllActivityFinishesAndForgetsThem() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		BtAPP.getInstance().addActivity(activity);
		BtAPP.getInstance().clearAllActivity();
		assertTrue(activity.isFinishing());
		// The private list is read through reflection, and it must be empty after clearing.
		assertEquals(0, ((List<?>) ReflectionHelpers.getField(app, "activityList")).size());
	}
}
