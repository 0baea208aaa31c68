/*
 * Holds small view helpers that other tests in the package import statically, along with
 * screen-level checks. The checks cover the birthday lookup, the sign list, the main menu, the
 * about and share screens, the fortune screen and the detail screen. Each check builds an activity
 * with Robolectric, clicks or selects, and inspects either the views or the intent the activity
 * tried to start.
 */
package com.obleto.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * This throws ClassCastException if the id is not a TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the ImageView's drawable was made from, so it can be compared with
	 * R.drawable constants.
	 */
	static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * getNextStartedActivity removes the intent from the queue, so a second call returns the next
	 * one or null.
	 */
	static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Month and day are 1-based and become 0-based spinner positions, which assumes both lists
	 * start at 1.
	 */
	static void pick(Activity a, int month, int day) {
		((Spinner) a.findViewById(R.id.monthSpinner)).setSelection(month - 1);
		((Spinner) a.findViewById(R.id.dataSpinner)).setSelection(day - 1);
		// Runs the selection callbacks that the spinners post to the main looper, so the sign
		// picture is updated before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void birthdayLookupShowsTheSignOnEachSideOfItsFirstDay() {
		ChaXunActivity a = Robolectric.setupActivity(ChaXunActivity.class);
		// 20 March and 21 March sit on either side of a sign boundary, and each gives a different
		// picture.
		pick(a, 3, 20);
		assertEquals(R.drawable.cshuang, image(a, R.id.xingzuoImg));
		pick(a, 3, 21);
		assertEquals(R.drawable.cbai, image(a, R.id.xingzuoImg));
	}

	@Test
	public void tappedSignOpensItsFortune() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		a.findViewById(R.id.tianxie).performClick();
		Intent i = started(a);
		assertEquals(YunShiActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("天蝎座", i.getStringExtra("xingzuo"));
		// Extra "2" holds the name and date range on two lines. Extra "1" holds the index that
		// YunShiActivity uses for its picture and seed, which is 7 here.
		assertEquals("天蝎座\n10.24-11.22", i.getStringExtra("2"));
		assertEquals(7, i.getIntExtra("1", -1));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndFirstBackOnlyWarns() {
		MainActivtiy1 a = Robolectric.setupActivity(MainActivtiy1.class);
		int[] ids = { R.id.shezhiImg, R.id.yunshiImg, R.id.tedianImg, R.id.chuanshuoImg,
				R.id.peiduiImg, R.id.hudongImg, R.id.ourImg, R.id.chaxunImg };
		// This array runs parallel to ids, and three different buttons all open TeDianActivity.
		Class<?>[] screens = { MyXingZuo.class, MainActivity.class, TeDianActivity.class, TeDianActivity.class,
				PeiDuiActivity.class, TeDianActivity.class, AboutOurActivity.class, ChaXunActivity.class };
		for (int n = 0; n < ids.length; n++) {
			a.findViewById(ids[n]).performClick();
			assertEquals(screens[n].getName(), started(a).getComponent().getClassName());
		}
		// A single back press only shows the warning toast and leaves the menu open.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void aboutShowsItsTitleAndBackCloses() {
		AboutOurActivity a = Robolectric.setupActivity(AboutOurActivity.class);
		assertEquals("我们", text(a, R.id.titleText));
		a.findViewById(R.id.backImg).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void shareToQqCompletesAndCancelCloses() {
		FenXiangActivity a = Robolectric.setupActivity(FenXiangActivity.class);
		a.findViewById(R.id.qq).performClick();
		assertTrue(a.isFinishing());
		// The toast is shown only after queued main-looper work runs, so it is read after idle().
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\u9352\u55d5\u97e9\u93b4\u612c\u59db\u951b\ufffd", ShadowToast.getTextOfLatestToast());
		FenXiangActivity b = Robolectric.setupActivity(FenXiangActivity.class);
		b.findViewById(R.id.quxiao).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void fortuneShowsTheSignAndStaysTheSameAllDay() {
		// The extras mimic those sent from the sign list; index 4 must select the cshi picture.
		Intent i = new Intent().putExtra("2", "狮子座\n7.23-8.22").putExtra("xingzuo", "狮子座").putExtra("1", 4);
		YunShiActivity a = Robolectric.buildActivity(YunShiActivity.class, i).setup().get();
		assertEquals("狮子座", text(a, R.id.titleText));
		assertEquals("狮子座\n7.23-8.22", text(a, R.id.riqiText));
		assertEquals(R.drawable.cshi, image(a, R.id.xingzuoImg));
		String fortune = text(a, R.id.yunshiText);
		// The pattern expects four rating lines, each with at least one filled star, followed by a
		// lucky number from 1 to 9.
		assertTrue(fortune, fortune.matches("综合运势：[★]+[☆]*\n爱情运势：[★]+[☆]*\n事业运势：[★]+[☆]*\n财运：[★]+[☆]*\n幸运数字：[1-9]"));
		// Each line has exactly five marks, so four lines give 20.
		assertTrue(fortune.replaceAll("[^★☆]", "").length() == 20);
		// A second activity built with the same intent on the same day uses the same seed, so it
		// shows identical text.
		assertEquals(fortune, text(Robolectric.buildActivity(YunShiActivity.class, i).setup().get(), R.id.yunshiText));
		a.findViewById(R.id.fenxiangImg).performClick();
		assertEquals(FenXiangActivity.class.getName(), started(a).getComponent().getClassName());
	}

	@Test
	public void detailShowsTheTextsItIsGiven() {
		// Extra "2" becomes the title, "3" the heading and "4" the body.
		Intent i = new Intent().putExtra("2", "星座传说").putExtra("3", "白羊传说").putExtra("4", "金毛羊");
		TeDianActivity a = Robolectric.buildActivity(TeDianActivity.class, i).setup().get();
		assertEquals("星座传说", text(a, R.id.titleText));
		assertEquals("白羊传说", text(a, R.id.biaoti));
		assertEquals("金毛羊", text(a, R.id.neirong));
	}
}
