/*
 * Lets the user pick a birth month and day from two spinners and maps that date to one of twelve
 * zodiac signs, each with a name, display text, index and image. On confirm it saves the result
 * and opens YunShiActivity. Both spinner listeners write into the shared month and day strings and
 * then call xingzuo(), which recomputes the fields data, xingzuoName and xiaobiao from the pair.
 * The ok handler stores and forwards whatever those fields hold at the moment of the click.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

public class MyXingZuo extends BaseActivity implements View.OnClickListener {
	/**
	 * Both start as "1", so xingzuo() can parse a full date even when only one spinner has
	 * reported a selection.
	 */
	private String month = "1";// 月份
	private String day = "1";// 日期
	private TextView titleText;// 标题
	private ImageView backImg, xingzuoImg, fenxiangImg;// 返回按钮，星座图片，分享按钮
	private Spinner monthspinner;
	private Spinner dayspinner;

	private TextView ok;
	String data;
	String xingzuoName;
	int xiaobiao;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myxingzuo);

		initView();
		initOnclick();

		showSpinner2();
		showSpinner1();
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("我的星座");
		backImg = (ImageView) findViewById(R.id.backImg);
		// The title bar's back and share images are hidden on this screen.
		backImg.setVisibility(View.GONE);
		xingzuoImg = (ImageView) findViewById(R.id.xingzuoImg);
		monthspinner = (Spinner) findViewById(R.id.monthSpinner);
		dayspinner = (Spinner) findViewById(R.id.dataSpinner);

		ok = (TextView) findViewById(R.id.ok);
		fenxiangImg = (ImageView) findViewById(R.id.fenxiangImg);
		fenxiangImg.setVisibility(View.GONE);

	}

	private void initOnclick() {
		ok.setOnClickListener(this);
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.ok:
			// Stores the pick in the "Num" preferences with commit(), which writes synchronously.
			// It then forwards the same three values as extras under different keys and finishes,
			// so this picker closes once YunShiActivity starts.
			SharedPreferences user = getSharedPreferences("Num", MODE_PRIVATE);
			SharedPreferences.Editor editor = user.edit();
			editor.putString("riqi", data);
			editor.putString("xingzuoname", xingzuoName);
			editor.putInt("xiaobiao", xiaobiao);
			editor.commit();
			intent.setClass(MyXingZuo.this, YunShiActivity.class);
			intent.putExtra("2", data);
			intent.putExtra("xingzuo", xingzuoName);
			intent.putExtra("1",xiaobiao);
			startActivity(intent);
			finish();
			break;
		}

	}

	/** 日期初始化 */
	private void showSpinner2() {

		// xingzuo() parses these items as day numbers, so each must be a string Integer.parseInt
		// accepts; otherwise selecting it throws a NumberFormatException.
		final String[] myItems = getResources().getStringArray(
				R.array.spinnername);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, myItems);

		adapter.setDropDownViewResource(R.layout.drop_down_item);
		dayspinner.setAdapter(adapter);
		dayspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				day = myItems[position];
				xingzuo();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	int monthNumber;
	int dayNumber;

	/** 月份初始化 */
	private void showSpinner1() {
		final String[] myItems = getResources().getStringArray(
				R.array.spinnername1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, myItems);

		adapter.setDropDownViewResource(R.layout.drop_down_item);
		monthspinner.setAdapter(adapter);
		monthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same array given to the adapter, so month becomes the text
				// shown in the spinner.
				month = myItems[position];
				xingzuo();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Tests twelve ranges in order and sets the three fields plus the image from the first match.
	 * Each range is a day-above test in the start month or a day-below test in the end month. For
	 * month "3" and day "25", the 双鱼座 test fails because 25 is not below 21, and the next test
	 * matches 白羊座 with xiaobiao 0. If no branch matches, the fields keep their previous values.
	 */
	void xingzuo() {
		monthNumber = Integer.parseInt(month);
		dayNumber = Integer.parseInt(day);
		if ((monthNumber == 1 && dayNumber > 19)
				|| (monthNumber == 2 && dayNumber < 19)) {
			xingzuoName = "水瓶座";
			data = "水瓶座\n1.20-2.18";
			xiaobiao = 10;
			xingzuoImg.setImageResource(R.drawable.cshui);
		} else if ((monthNumber == 2 && dayNumber > 18)
				|| (monthNumber == 3 && dayNumber < 21)) {
			xingzuoName = "双鱼座";
			data = "双鱼座\n2.19-3.20";
			xiaobiao = 11;
			xingzuoImg.setImageResource(R.drawable.cshuang);
		} else if ((monthNumber == 3 && dayNumber > 20)
				|| (monthNumber == 4 && dayNumber < 20)) {
			xingzuoName = "白羊座";
			data = "白羊座\n3.21-4.19";
			// 白羊座 gets index 0, and indexes rise by one per sign up to 双鱼座 at 11, so the branch
			// order here does not follow index order.
			xiaobiao = 0;
			xingzuoImg.setImageResource(R.drawable.cbai);
		} else if ((monthNumber == 4 && dayNumber > 19)
				|| (monthNumber == 5 && dayNumber < 21)) {
			xingzuoName = "金牛座";
			data = "金牛座\n4.20-5.20";
			xiaobiao = 1;
			xingzuoImg.setImageResource(R.drawable.cjin);
		} else if ((monthNumber == 5 && dayNumber > 20)
				|| (monthNumber == 6 && dayNumber < 22)) {
			xingzuoName = "双子座";
			data = "双子座\n5.21-6.21";
			xiaobiao=2;
			xingzuoImg.setImageResource(R.drawable.cshuangzi);
		} else if ((monthNumber == 6 && dayNumber > 21)
				|| (monthNumber == 7 && dayNumber < 23)) {
			xingzuoName = "巨蟹座";
			data = "巨蟹座\n6.22-7.22";
			xiaobiao=3;
			xingzuoImg.setImageResource(R.drawable.cju);
		} else if ((monthNumber == 7 && dayNumber > 22)
				|| (monthNumber == 8 && dayNumber < 23)) {
			xingzuoName = "狮子座";
			data = "狮子座\n7.23-8.22";
			xiaobiao=4;
			xingzuoImg.setImageResource(R.drawable.cshi);
		} else if ((monthNumber == 8 && dayNumber > 22)
				|| (monthNumber == 9 && dayNumber < 23)) {
			xingzuoName = "处女座";
			data = "处女座\n8.23-9.22";
			xiaobiao=5;
			xingzuoImg.setImageResource(R.drawable.cchu);
		} else if ((monthNumber == 9 && dayNumber > 22)
				|| (monthNumber == 10 && dayNumber < 24)) {
			xingzuoName = "天秤座";
			data = "天秤座\n9.23-10.23";
			xiaobiao=6;
			xingzuoImg.setImageResource(R.drawable.ctianping);
		} else if ((monthNumber == 10 && dayNumber > 23)
				|| (monthNumber == 11 && dayNumber < 23)) {
			xingzuoName = "天蝎座";
			data = "天蝎座\n10.24-11.22";
			xiaobiao=7;
			xingzuoImg.setImageResource(R.drawable.ctain);
		} else if ((monthNumber == 11 && dayNumber > 22)
				|| (monthNumber == 12 && dayNumber < 22)) {
			xingzuoName = "射手座";
			data = "射手座\n11.23-12.21";
			xiaobiao=8;
			xingzuoImg.setImageResource(R.drawable.cshe);
		} else if ((monthNumber == 12 && dayNumber > 21)
				|| (monthNumber == 1 && dayNumber < 20)) {
			// Covers the year wrap: December 22 to 31 and January 1 to 19 both give 摩羯座.
			xingzuoName = "摩羯座";
			data = "摩羯座\n12.22-1.19";
			xiaobiao=9;
			xingzuoImg.setImageResource(R.drawable.cmo);
		}
	}

}
