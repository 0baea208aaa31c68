/*
 * Drives the pairing screen through its sign wheel using synthetic touch events and checks the
 * sign chosen for each side. It then follows the OK intent into ResultActivity. A second test sets
 * the two sign fields directly and reads only the verdict text.
 */
package com.obleto.xingzuo.activity;

import static com.obleto.xingzuo.activity.ScreensTest.image;
import static com.obleto.xingzuo.activity.ScreensTest.started;
import static com.obleto.xingzuo.activity.ScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalribex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {

	// 拖动转盘：从正下方拖到逆时针degrees度处，松手选中最上面的星座
	private void turn(YunSiView wheel, double degrees) {
		// The wheel's centre comes from its width and height, so pending main-thread work runs
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		int cx = wheel.getWidth() / 2, cy = wheel.getHeight() / 2;
		// The angle uses screen coordinates with y pointing down, and 90° is straight below the
		// centre. For degrees 60, r is 30°, so the drag ends at (cx+86.6, cy+50), on a radius of
		// 100.
		double r = Math.toRadians(90 - degrees);
		float x = (float) (cx + 100 * Math.cos(r)), y = (float) (cy + 100 * Math.sin(r));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy + 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx, cy + 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void wheelPicksBothSignsAndOkShowsThePairing() {
		PeiDuiActivity a = Robolectric.setupActivity(PeiDuiActivity.class);
		FrameLayout abc = (FrameLayout) a.findViewById(R.id.abc);
		// The wheel is the last child added to the FrameLayout, above the other views.
		YunSiView wheel = (YunSiView) abc.getChildAt(abc.getChildCount() - 1);
		a.findViewById(R.id.nameImgTop).performClick();
		assertEquals(View.VISIBLE, wheel.getVisibility());
		turn(wheel, 60);
		// Releasing the wheel hides it again, so the same wheel can serve the bottom side next.
		assertEquals(View.GONE, wheel.getVisibility());
		assertEquals("射手座", text(a, R.id.nameTextTop));
		assertEquals(R.drawable.pshe, image(a, R.id.nameImgTop));
		a.findViewById(R.id.nameImgDown).performClick();
		turn(wheel, 30);
		assertEquals("天秤座", text(a, R.id.nameTextDown));
		assertEquals(R.drawable.ptian, image(a, R.id.nameImgDown));
		a.findViewById(R.id.OkButton).performClick();
		// The result screen is built from the intent that OK started, because Robolectric does not
		// launch it.
		ResultActivity r = Robolectric.buildActivity(ResultActivity.class, started(a)).setup().get();
		assertEquals("射手座 与 天秤座\n\n90%协调星座", text(r, R.id.resultText));
		r.findViewById(R.id.chongxinText).performClick();
		assertTrue(r.isFinishing());
	}

	@Test
	public void pairingRuleGivesEachOfItsFiveVerdicts() {
		// Each row holds the top sign, the bottom sign and the expected verdict, one row for each
		// verdict.
		String[][] cases = { { "白羊座", "白羊座", "80%协调星座" }, { "天蝎座", "金牛座", "对立星座" },
				{ "水瓶座", "双子座", "100%协调星座，同类型（风象）星座" }, { "巨蟹座", "处女座", "90%协调星座" },
				{ "白羊座", "金牛座", "一般" } };
		PeiDuiActivity a = Robolectric.setupActivity(PeiDuiActivity.class);
		for (String[] c : cases) {
			// These fields are written directly, bypassing the wheel, so OK pairs exactly these
			// names.
			a.nameTop = c[0];
			a.nameDown = c[1];
			a.findViewById(R.id.OkButton).performClick();
			// The verdict extra has the form "top 与 bottom", a blank line, then the verdict.
			assertEquals(c[0] + " 与 " + c[1] + "\n\n" + c[2], started(a).getStringExtra("peidui"));
		}
	}
}
