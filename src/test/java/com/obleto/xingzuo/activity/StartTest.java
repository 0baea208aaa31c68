/*
 * Checks where the splash screen sends the user. With no saved sign it opens the sign picker. With
 * a saved sign it opens that sign's fortune until the fortune has been shown today, and after that
 * it opens the menu. Other checks cover saving a sign, the date key, and cancelling the splash
 * with back.
 */
package com.obleto.xingzuo.activity;

import static com.obleto.xingzuo.activity.ScreensTest.pick;
import static com.obleto.xingzuo.activity.ScreensTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

import java.time.Duration;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Advancing the looper two seconds fires the splash's delayed start; the splash must have
	 * finished, and the intent it started is returned.
	 */
	private Intent start() {
		StarActivity a = Robolectric.setupActivity(StarActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(a.isFinishing());
		return started(a);
	}

	@Test
	public void startRoutesBySavedSignAndTodaysFortune() {
		// With empty "Num" preferences, the first start opens the sign picker.
		assertEquals(MyXingZuo.class.getName(), start().getComponent().getClassName());
		SharedPreferences num = Robolectric.setupActivity(MyXingZuo.class).getSharedPreferences("Num", 0);
		// These keys are the ones the sign picker writes; once they are set, the splash passes
		// them to the fortune screen as extras "2", "xingzuo" and "1".
		num.edit().putString("riqi", "巨蟹座\n6.22-7.22").putString("xingzuoname", "巨蟹座").putInt("xiaobiao", 3).commit();
		Intent yunshi = start();
		assertEquals(YunShiActivity.class.getName(), yunshi.getComponent().getClassName());
		assertEquals("巨蟹座\n6.22-7.22", yunshi.getStringExtra("2"));
		assertEquals("巨蟹座", yunshi.getStringExtra("xingzuo"));
		assertEquals(3, yunshi.getIntExtra("1", -1));
		// Opening the fortune stores today's TIME, which makes the next start open MainActivtiy1.
		Robolectric.buildActivity(YunShiActivity.class, yunshi).setup();
		assertEquals(MainActivtiy1.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void mySignIsSavedAndItsFortuneOpened() {
		MyXingZuo a = Robolectric.setupActivity(MyXingZuo.class);
		// 23 August falls on Virgo, index 5.
		pick(a, 8, 23);
		a.findViewById(R.id.ok).performClick();
		Intent i = started(a);
		assertEquals(YunShiActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("处女座\n8.23-9.22", i.getStringExtra("2"));
		assertEquals("处女座", i.getStringExtra("xingzuo"));
		assertEquals(5, i.getIntExtra("1", -1));
		SharedPreferences num = a.getSharedPreferences("Num", 0);
		assertEquals("处女座", num.getString("xingzuoname", null));
		assertEquals("处女座\n8.23-9.22", num.getString("riqi", null));
		assertEquals(5, num.getInt("xiaobiao", -1));
		// The picker finishes itself after opening the fortune.
		assertTrue(a.isFinishing());
	}

	private String fortune(Intent yunshi) {
		assertEquals(YunShiActivity.class.getName(), yunshi.getComponent().getClassName());
		YunShiActivity a = Robolectric.buildActivity(YunShiActivity.class, yunshi).setup().get();
		return ((TextView) a.findViewById(R.id.yunshiText)).getText().toString();
	}

	@Test
	public void aLaterDayWithTheSameSumIsANewDay() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Num", 0).edit()
				.putString("riqi", "巨蟹座\n6.22-7.22").putString("xingzuoname", "巨蟹座").putInt("xiaobiao", 3).commit();
		// GregorianCalendar months count from 0, so this is 12 January 2027; the test relies on
		// the activity's date following this clock.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2027, 0, 12, 12, 0).getTimeInMillis());
		String first = fortune(start());
		// 11 February 2027 has the same year+month+day sum (2039) as 12 January. The keys 20270111
		// and 20270012 still differ, so the seeds and the fixed outcomes differ too.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2027, 1, 11, 12, 0).getTimeInMillis());
		assertNotEquals(first, fortune(start()));
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		ActivityController<StarActivity> c = Robolectric.buildActivity(StarActivity.class).setup();
		c.get().onBackPressed();
		// The splash is destroyed before the looper advances, so its two-second delay never leads
		// to a start.
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}
}
