/*
 * Shows a pairing result passed in the "peidui" string extra and offers three actions. The back
 * image and the retry text both close this screen, while the share image opens MyXingZuo on top of
 * it.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

public class ResultActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleText;
	private ImageView backImg,fengxiangImg;
	private TextView resultText,chongxinText;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_layout);
		initView();
		initOnclick();
		// Runs last because it writes into resultText, which initView() looks up.
		initData();
	}

	private void initData() {
		String peidui=getIntent().getStringExtra("peidui");
		resultText.setText(peidui);
	}

	private void initView() {
		backImg=(ImageView) findViewById(R.id.backImg);
		resultText=(TextView) findViewById(R.id.resultText);
		chongxinText=(TextView) findViewById(R.id.chongxinText);
		titleText=(TextView) findViewById(R.id.titleText);
		titleText.setText("配对结果");
		fengxiangImg=(ImageView) findViewById(R.id.fenxiangImg);
		
	}

	private void initOnclick(){
		backImg.setOnClickListener(this);
		chongxinText.setOnClickListener(this);
		fengxiangImg.setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.chongxinText:
			finish();
			break;
		case R.id.backImg:
			finish();
			break;
		case R.id.fenxiangImg:
			// Unlike the other two cases this one does not call finish(), so this screen stays
			// beneath MyXingZuo.
			intent.setClass(ResultActivity.this, MyXingZuo.class);
			startActivity(intent);
			break;
		}
	}
}
