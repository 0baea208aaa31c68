/*
 * Shows a read-only text page for one star sign. The bar title, heading and body all come from
 * string extras of the launching intent, keyed "2", "3" and "4". The share icon is hidden, and the
 * back icon closes the page.
 */
package com.obleto.xingzuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

/**
 * 星座特点、传说、互动页面
 *
 */
public class TeDianActivity extends BaseActivity {
	private TextView titleText, biaoti, neirong;
	private ImageView backImg, fenxiangImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tedian_layout);
		titleText = (TextView) findViewById(R.id.titleText);
		biaoti = (TextView) findViewById(R.id.biaoti);
		neirong = (TextView) findViewById(R.id.neirong);
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiangImg = (ImageView) findViewById(R.id.fenxiangImg);
		// Nothing on this page wires the share icon, so it is removed from the layout.
		fenxiangImg.setVisibility(View.GONE);
		// The intent must carry extras; a missing key gives null, which setText shows as empty
		// text.
		Bundle b = getIntent().getExtras();
		titleText.setText(b.getString("2"));
		biaoti.setText(b.getString("3"));
		neirong.setText(b.getString("4"));
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
