/*
 * Launches the app as the launcher would and resolves each activity class from its intent's
 * component through reflection. The run shows the screen the splash forwards to, printing its
 * visible text depth-first.
 */
package com.obleto.xingzuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动星座：mvn -q test -Dtest=StartApp
 * 像桌面一样打开启动页，过2秒后打开它转到的页面，打印页面的类名和看得见的文字。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is the manifest's launcher activity; if there is none, the intent is null and
		// open() fails.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity star = open(launch);
		// Runs tasks that were posted with delays of up to two seconds on the paused main looper,
		// including the splash's delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity screen = open(shadowOf(star).getNextStartedActivity());
		System.out.println(screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) throws Exception {
		Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() drives create, start, resume and visibility, so the views are laid out before
		// printing.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private void print(View view) {
		// Both INVISIBLE and GONE stop the recursion, so nothing inside a hidden group is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
