/*
 * Shows the zodiac image for a month and day picked from two spinners. onCreate finds the views,
 * wires the back icon and fills both spinners from string-array resources. It then calls xingzuo
 * once, so an image shows before any pick. Each spinner listener stores its item text in month or
 * day and calls xingzuo again, which parses both strings and picks the drawable by date range.
 * getData is a second path that picks the image from intent extras instead.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星座查询
 *
 */

public class ChaXunActivity extends BaseActivity implements View.OnClickListener {
	private Spinner dayspinner, monthspinner;
	private EditText dataEdit;
	private ImageView backImg,xingzuoImg,fenxiangImg;
	private TextView titleText;
	/**
	 * month and day hold the selected spinner text and start as "1", so the first xingzuo call
	 * maps January 1 to the cmo image; one is the value compared with the "1" extra in getData.
	 */
	private String month = "1", day = "1", one="1";
	/**
	 * m and d hold the parsed month and day from the last xingzuo call.
	 */
	int m, d;
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaxun_layout);
		// initView must run first, because the spinner, image and back-icon fields are null until
		// it looks them up.
		initView();
		initOnclick();
		showSpinner1();
		showSpinner2();
		xingzuo();
	}

	private void showSpinner2() {
		final String[] myItems = getResources().getStringArray(
				R.array.spinnername);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, myItems);
		adapter.setDropDownViewResource(R.layout.drop_down_item);
		dayspinner.setAdapter(adapter);
		dayspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// The position indexes the same array the adapter shows, so day gets the text of
				// the chosen row.
				day = myItems[position];
				xingzuo();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void showSpinner1() {
		final String[] myItems = getResources().getStringArray(
				R.array.spinnername1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, myItems);
		adapter.setDropDownViewResource(R.layout.drop_down_item);
		monthspinner.setAdapter(adapter);
		monthspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				month = myItems[position];
				xingzuo();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	private void initView() {
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiangImg=(ImageView)findViewById(R.id.fenxiangImg);
		fenxiangImg.setVisibility(View.GONE);
		monthspinner = (Spinner) findViewById(R.id.monthSpinner);
		dayspinner = (Spinner) findViewById(R.id.dataSpinner);
		xingzuoImg = (ImageView) findViewById(R.id.xingzuoImg);
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("星座查询");
	}

	private void initData() {
		getData();
	}

	private void initOnclick() {
		backImg.setOnClickListener(this);
	}

	private void getData() {
		Intent intent = getIntent();
		String chaxun = intent.getStringExtra("1");
		String data = intent.getStringExtra("data");
		String shuiping = intent.getStringExtra("shuiping");
		String shuangyu = intent.getStringExtra("shuangyu");
		String jinniu = intent.getStringExtra("jinniu");
		String baiyang = intent.getStringExtra("baiyang");
		String shuangzi = intent.getStringExtra("shuangzi");
		String juxie = intent.getStringExtra("juxie");
		String shizi = intent.getStringExtra("shizi");
		String chunv = intent.getStringExtra("chunv");
		String tianping = intent.getStringExtra("tianping");
		String tianxie = intent.getStringExtra("tianxie");
		String sheshou = intent.getStringExtra("sheshou");
		String moxie = intent.getStringExtra("moxie");
		// Logs the twelve sign extras to standard output, joined with "!".
		System.out.println(shuiping + "!" + shuangyu + "!" + baiyang + "!"
				+ jinniu + "!" + shuangzi + "!" + juxie + "!" + shizi + "!"
				+ chunv + "!" + tianping + "!" + tianxie + "!" + sheshou + "!"
				+ moxie + "!!!!!!!!!!!!!!!!!!!!!!!!");
		dataEdit.setText(data);
		// The "1" extra wins over all others. Otherwise the first extra holding its expected
		// number picks the image; for example, "jinniu" = "4" with no earlier match gives cjin. A
		// missing extra is null and fails equals without throwing.
		if (one.equals(chaxun)) {
			dataEdit.setText("3.21");
			xingzuoImg.setImageResource(R.drawable.cbai);
		} else if ("1".equals(shuiping)) {
			xingzuoImg.setImageResource(R.drawable.cshui);
		} else if ("2".equals(shuangyu)) {
			xingzuoImg.setImageResource(R.drawable.cshuang);
		} else if ("3".equals(baiyang)) {
			xingzuoImg.setImageResource(R.drawable.cbai);
		} else if ("4".equals(jinniu)) {
			xingzuoImg.setImageResource(R.drawable.cjin);
		} else if ("5".equals(shuangzi)) {
			xingzuoImg.setImageResource(R.drawable.cshuangzi);
		} else if ("6".equals(juxie)) {
			xingzuoImg.setImageResource(R.drawable.cju);
		} else if ("7".equals(shizi)) {
			xingzuoImg.setImageResource(R.drawable.cshi);
		} else if ("8".equals(chunv)) {
			xingzuoImg.setImageResource(R.drawable.cchu);
		} else if ("9".equals(tianping)) {
			xingzuoImg.setImageResource(R.drawable.ctianping);
		} else if ("10".equals(tianxie)) {
			xingzuoImg.setImageResource(R.drawable.ctian);
		} else if ("11".equals(sheshou)) {
			xingzuoImg.setImageResource(R.drawable.cshe);
		} else if ("12".equals(moxie)) {
			xingzuoImg.setImageResource(R.drawable.cmo);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Picks the image whose date range holds m.d. Each month is split at one day between the end
	 * of one range and the start of the next, using complementary tests (d > k and d < k + 1). So
	 * for any month from 1 to 12 exactly one branch matches, and a month outside 1 to 12 leaves
	 * the image unchanged. The day is not checked against the month's length.
	 */
	void xingzuo() {
		// month and day must hold decimal integer text, or parseInt throws NumberFormatException.
		m = Integer.parseInt(month);
		d = Integer.parseInt(day);
		// Example: 2.18 has m == 2 and d < 19, so it falls here; 2.19 fails d < 19 and lands in
		// the next branch.
		if ((m == 1) && (d > 19) || (m == 2)
				&& (d < 19)) {
			xingzuoImg.setImageResource(R.drawable.cshui);
		} else if ((m == 2) && (d > 18)
				|| (m == 3) && (d < 21)) {
			xingzuoImg.setImageResource(R.drawable.cshuang);
		} else if ((m == 3) && (d > 20)
				|| (m == 4) && (d < 20)) {
			xingzuoImg.setImageResource(R.drawable.cbai);
		} else if ((m == 4) && (d > 19)
				|| (m == 5) && (d < 21)) {
			xingzuoImg.setImageResource(R.drawable.cjin);
		} else if ((m == 5) && (d > 20)
				|| (m == 6) && (d < 22)) {
			xingzuoImg.setImageResource(R.drawable.cshuangzi);
		} else if ((m == 6) && (d > 21)
				|| (m == 7) && (d < 23)) {
			xingzuoImg.setImageResource(R.drawable.cju);
		} else if ((m == 7) && (d > 22)
				|| (m == 8) && (d < 23)) {
			xingzuoImg.setImageResource(R.drawable.cshi);
		} else if ((m == 8) && (d > 22)
				|| (m == 9) && (d < 23)) {
			xingzuoImg.setImageResource(R.drawable.cchu);
		} else if ((m == 9) && (d > 22)
				|| (m == 10) && (d < 24)) {
			xingzuoImg.setImageResource(R.drawable.ctianping);
		} else if ((m == 10) && (d > 23)
				|| (m == 11) && (d < 23)) {
			xingzuoImg.setImageResource(R.drawable.ctain);
		} else if ((m == 11) && (d > 22)
				|| (m == 12) && (d < 22)) {
			xingzuoImg.setImageResource(R.drawable.cshe);
		} else if ((m == 12) && (d > 21)
				|| (m == 1) && (d < 20)) {
			xingzuoImg.setImageResource(R.drawable.cmo);
		}
	}
}
