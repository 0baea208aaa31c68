/*
 * Shows the about screen. onCreate inflates the layout, then initView finds the views, sets the
 * title and hides the share icon. After that, initOnclick makes the back icon close the activity.
 */
package com.obleto.xingzuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

/**
 * 关于我们页面
 *
 */
public class AboutOurActivity extends BaseActivity{
	private TextView biaoti, neirong, titleText;
	private ImageView backImg,fenxiangImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutour_layout);
		// initView must run before initOnclick, because the listener is attached to backImg, which
		// initView looks up.
		initView();
		initOnclick();
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("我们");
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiangImg=(ImageView)findViewById(R.id.fenxiangImg);
		fenxiangImg.setVisibility(View.GONE);
	}

	private void initOnclick() {
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
