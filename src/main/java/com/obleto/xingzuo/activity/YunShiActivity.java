/*
 * Shows one zodiac sign's fortune for today. The launching intent supplies the sign's name, its
 * date text and its index. The index picks the picture and, together with today's date, seeds the
 * random generator that rates four areas and draws a lucky number, so a sign gets the same text
 * all day. Today's key is then stored so the start screen knows the fortune was seen.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

import java.util.Random;

/**
 * 今日运势页面
 *
 */
public class YunShiActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText, riqiText, yunshiText;
	private ImageView backImg, fenxiangImg, xingzuoImg;
	/**
	 * Index 0 is Aries and index 11 is Pisces, as the tests show; an index outside 0–11 throws
	 * when the picture is set.
	 */
	private int[] pics = { R.drawable.cbai, R.drawable.cjin, R.drawable.cshuangzi,
			R.drawable.cju, R.drawable.cshi, R.drawable.cchu, R.drawable.ctianping,
			R.drawable.ctian, R.drawable.cshe, R.drawable.cmo, R.drawable.cshui,
			R.drawable.cshuang };
	private String[] names = { "综合运势", "爱情运势", "事业运势", "财运" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yunshi_layout);
		titleText = (TextView) findViewById(R.id.titleText);
		riqiText = (TextView) findViewById(R.id.riqiText);
		yunshiText = (TextView) findViewById(R.id.yunshiText);
		xingzuoImg = (ImageView) findViewById(R.id.xingzuoImg);
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiangImg = (ImageView) findViewById(R.id.fenxiangImg);
		backImg.setOnClickListener(this);
		fenxiangImg.setOnClickListener(this);

		Intent intent = getIntent();
		// A missing extra gives 0, which is the first sign.
		int xiaobiao = intent.getIntExtra("1", 0);
		titleText.setText(intent.getStringExtra("xingzuo"));
		riqiText.setText(intent.getStringExtra("2"));
		xingzuoImg.setImageResource(pics[xiaobiao]);

		// 今天的日期，与StarActivity.data()相同
		Time time_ = new Time();
		time_.setToNow();
		// Time.month counts from 0, so 12 January 2027 gives 20270012 and 11 February 2027 gives
		// 20270111.
		String time = time_.year * 10000 + time_.month * 100 + time_.monthDay + "";
		Random random = new Random(Integer.parseInt(time) * 12 + xiaobiao);
		StringBuilder yunshi = new StringBuilder();
		for (String name : names) {
			// Each call gives a value from 1 to 5; for example, star 3 yields ★★★☆☆, always five
			// marks. Adding or reordering nextInt calls changes every later value for the same
			// seed.
			int star = random.nextInt(5) + 1;
			yunshi.append(name).append("：").append("★★★★★".substring(0, star))
					.append("☆☆☆☆☆".substring(star)).append("\n");
		}
		yunshi.append("幸运数字：").append(random.nextInt(9) + 1);
		yunshiText.setText(yunshi);

		// The start screen reads this TIME value: once it equals today, the next launch goes to
		// the menu instead of here.
		getSharedPreferences("Num", MODE_PRIVATE).edit().putString("TIME", time)
				.putString("ONE_NUM", "1").commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;
		case R.id.fenxiangImg:
			startActivity(new Intent(this, FenXiangActivity.class));
			break;
		}
	}
}
