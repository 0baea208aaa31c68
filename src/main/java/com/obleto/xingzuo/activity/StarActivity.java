/*
 * Acts as a splash screen that waits two seconds and then opens the next screen, chosen from
 * values saved in the private "Num" preferences. onCreate loads those values into fields, builds
 * today's numeric date key and posts a delayed task that reads both. With no saved star name it
 * opens MyXingZuo. If the key matches the saved "TIME" and "ONE_NUM" is "1", it opens
 * MainActivtiy1. Otherwise it opens YunShiActivity with the saved date, name and index, then
 * closes itself.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;

import com.dalribex.xingzuo.R;

public class StarActivity extends BaseActivity {

	String strName;
	String ONE_NUM;
	String time;
	String time1;
	int xiaobiao;
	String riqi;
	String xingzuoname;
	/**
	 * Runs the delayed routing task on the main thread; onDestroy clears it.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_layout);
		
		// Must run before the task is posted, because the task reads these fields.
		ReadSharedPreferences();
		data();
		System.out.println("~~~~~~~~~~~onCreate" + strName);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent mIntent = new Intent();
				// The name defaults to "" when never saved, so a first launch goes to star
				// selection.
				if (strName.equals("")) {
					mIntent.setClass(StarActivity.this, MyXingZuo.class);
					startActivity(mIntent);
					System.out.println("!!!!!!设置星座");
					finish();
				} else {
					System.out.println("!!!!!!!!!!" + time + time1);
					if (time.equals(time1)) {
						System.out.println("~~~~~~~~~~~~~~~~~time" + time + time1);
						if (ONE_NUM.equals("1")) {
							mIntent.setClass(StarActivity.this,
									MainActivtiy1.class);
							startActivity(mIntent);
							System.out.println("!!!!!!主界面11111");
						} else {
							mIntent.setClass(StarActivity.this,
									YunShiActivity.class);
							mIntent.putExtra("2", riqi);
							mIntent.putExtra("xingzuo", xingzuoname);
							mIntent.putExtra("1", xiaobiao);
							startActivity(mIntent);
							System.out.println("!!!!!!运势11111");
						}

					} else {
						mIntent.setClass(StarActivity.this,
								YunShiActivity.class);
						mIntent.putExtra("2", riqi);
						mIntent.putExtra("xingzuo", xingzuoname);
						mIntent.putExtra("1", xiaobiao);
						startActivity(mIntent);
						System.out.println("!!!!!!运势22222");
					}
				}
				finish();
			}
		}, 2000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending routing task so it cannot start an activity after this one is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	void ReadSharedPreferences() {
		SharedPreferences sharedPreferences = getSharedPreferences("Num",
				MODE_PRIVATE);
		strName = sharedPreferences.getString("xingzuoname", "");
		ONE_NUM = sharedPreferences.getString("ONE_NUM", "");
		time1 = sharedPreferences.getString("TIME", "");
		xiaobiao = sharedPreferences.getInt("xiaobiao", 0);
		riqi = sharedPreferences.getString("riqi", "");
		xingzuoname = sharedPreferences.getString("xingzuoname", "");

		System.out.println("~~~~~~~~~~~ReadSharedPreferences" + strName + ONE_NUM);
	}

	// Builds today's key from year, month and day
	void data() {
		Time time_ = new Time();
		time_.setToNow();
		int year = time_.year;
		int month = time_.month;
		int day = time_.monthDay;
		// Time.month counts from 0, so month index 4 and day 7 add 407 to year*10000; the sum is
		// computed before the concatenation turns it into a String.
		time = year * 10000 + month * 100 + day + "";
		System.out.println("~~~~~~~~~~~~~" + time);

	}

}
