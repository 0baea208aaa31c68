/*
 * Runs a zodiac pairing screen that shows two sign slots. Tapping a slot image records which slot
 * in index and shows a shared YunSiView overlay. When a sign is chosen, the overlay's listener
 * writes that sign into the slot's text, field and image, then hides the overlay. OK builds the
 * pairing text from nameTop and nameDown and sends it to ResultActivity as the "peidui" extra. The
 * overlay is created in onResume, not onCreate, and is reused afterwards.
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.xingzuo.R;

/**
 * Zodiac pairing screen: the user picks one sign for the top and one for the bottom,
 * and the matching sign images are shown.
 */
public class PeiDuiActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backImg,nameImgTop,nameImgDown,fenxiang;
	private TextView nameTextTop;
	private TextView nameTextDown;
	private FrameLayout layout;
	private Button OkButton;
	private TextView titleText;
	/**
	 * Both slots start on the same sign, so pressing OK straight away gives the same-sign result.
	 */
	String nameTop = "白羊座";
	String nameDown = "白羊座";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peidui_layout);
		initView();
		initOnclick();
	}
	private YunSiView.OnClickListenser onClickListenser = new YunSiView.OnClickListenser() {
		@Override
		public void onXingZuoLinstener(String name) {
			if (index == 10) {
				nameTextTop.setText(yunsiview.getName());
				nameTop = yunsiview.getName();
				initImgTop();
			}
			if (index == 20) {
				nameTextDown.setText(yunsiview.getName());
				nameDown = yunsiview.getName();
				initImgDown();
			}
			yunsiview.setVisibility(View.GONE);
		}
		// Maps each of the twelve sign names to its drawable. A name with no match leaves the
		// current image unchanged.
		private void initImgDown() {
			if(yunsiview.getName().equals("白羊座")){
				nameImgDown.setImageResource(R.drawable.pbai);
			}else if(yunsiview.getName().equals("金牛座")){
				nameImgDown.setImageResource(R.drawable.pjin);
			}else if(yunsiview.getName().equals("双子座")){
				nameImgDown.setImageResource(R.drawable.pshuang);
			}else if(yunsiview.getName().equals("巨蟹座")){
				nameImgDown.setImageResource(R.drawable.pju);
			}else if(yunsiview.getName().equals("狮子座")){
				nameImgDown.setImageResource(R.drawable.pshi);
			}else if(yunsiview.getName().equals("处女座")){
				nameImgDown.setImageResource(R.drawable.pchu);
			}else if(yunsiview.getName().equals("天秤座")){
				nameImgDown.setImageResource(R.drawable.ptian);
			}else if(yunsiview.getName().equals("天蝎座")){
				nameImgDown.setImageResource(R.drawable.ptianxie);
			}else if(yunsiview.getName().equals("射手座")){
				nameImgDown.setImageResource(R.drawable.pshe);
			}else if(yunsiview.getName().equals("摩羯座")){
				nameImgDown.setImageResource(R.drawable.pmo);
			}else if(yunsiview.getName().equals("水瓶座")){
				nameImgDown.setImageResource(R.drawable.pshui);
			}else if(yunsiview.getName().equals("双鱼座")){
				nameImgDown.setImageResource(R.drawable.pshuangyu);
			}
		}
		private void initImgTop() {
			if(yunsiview.getName().equals("白羊座")){
				nameImgTop.setImageResource(R.drawable.pbai);
			}else if(yunsiview.getName().equals("金牛座")){
				nameImgTop.setImageResource(R.drawable.pjin);
			}else if(yunsiview.getName().equals("双子座")){
				nameImgTop.setImageResource(R.drawable.pshuang);
			}else if(yunsiview.getName().equals("巨蟹座")){
				nameImgTop.setImageResource(R.drawable.pju);
			}else if(yunsiview.getName().equals("狮子座")){
				nameImgTop.setImageResource(R.drawable.pshi);
			}else if(yunsiview.getName().equals("处女座")){
				nameImgTop.setImageResource(R.drawable.pchu);
			}else if(yunsiview.getName().equals("天秤座")){
				nameImgTop.setImageResource(R.drawable.ptian);
			}else if(yunsiview.getName().equals("天蝎座")){
				nameImgTop.setImageResource(R.drawable.ptianxie);
			}else if(yunsiview.getName().equals("射手座")){
				nameImgTop.setImageResource(R.drawable.pshe);
			}else if(yunsiview.getName().equals("摩羯座")){
				nameImgTop.setImageResource(R.drawable.pmo);
			}else if(yunsiview.getName().equals("水瓶座")){
				nameImgTop.setImageResource(R.drawable.pshui);
			}else if(yunsiview.getName().equals("双鱼座")){
				nameImgTop.setImageResource(R.drawable.pshuangyu);
			}
		}
	};
	private void initOnclick() {
		backImg.setOnClickListener(this);
		nameImgTop.setOnClickListener(this);
		nameImgDown.setOnClickListener(this);
		OkButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returns early if the layout already holds a YunSiView, so repeated resumes never stack a
		// second overlay.
		for(int i = 0; i < layout.getChildCount(); i ++){
			if(layout.getChildAt(i) instanceof YunSiView)
				return;
		}
		yunsiview = new YunSiView(PeiDuiActivity.this);
		// The colour is ARGB, so the overlay is partly transparent black over the screen.
		yunsiview.setBackgroundColor(Color.parseColor("#9F000000"));
		yunsiview.setOnClickListenser(onClickListenser);
		// The overlay starts hidden and appears only when a slot image is tapped.
		yunsiview.setVisibility(View.GONE);
		layout.addView(yunsiview);
	}
	private void initView() {
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiang=(ImageView)findViewById(R.id.fenxiangImg);
		// The share image from the shared layout is hidden on this screen.
		fenxiang.setVisibility(View.GONE);
		nameTextTop = (TextView) findViewById(R.id.nameTextTop);
		nameTextTop.setText(nameTop);
		nameTextDown = (TextView) findViewById(R.id.nameTextDown);
		nameTextDown.setText(nameDown);
		nameImgTop=(ImageView)findViewById(R.id.nameImgTop);
		nameImgDown=(ImageView)findViewById(R.id.nameImgDown);
		layout=(FrameLayout)findViewById(R.id.abc);
		OkButton=(Button)findViewById(R.id.OkButton);
		titleText=(TextView) findViewById(R.id.titleText);
		titleText.setText("星座配对");
	}
	
	/**
	 * 10 means the top slot is being chosen and 20 the bottom slot; -1 means no slot has been
	 * tapped yet.
	 */
	private int index = -1;
	private YunSiView yunsiview;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;
		case R.id.nameImgTop:
			// Only a slot tap sets index, so the listener knows which slot to fill.
			index = 10;
			yunsiview.setVisibility(View.VISIBLE);
			break;
		case R.id.nameImgDown:
			index = 20;
			yunsiview.setVisibility(View.VISIBLE);
			break;
		case R.id.OkButton:
			Intent intent = new Intent(PeiDuiActivity.this, ResultActivity.class);
			intent.putExtra("peidui", peidui());
			startActivity(intent);
			break;
		}
	}

	// 0白羊 1金牛 ... 11双鱼，下标除4的余数相同为同类型星座
	private String peidui() {
		String signs = "白羊座金牛座双子座巨蟹座狮子座处女座天秤座天蝎座射手座摩羯座水瓶座双鱼座";
		// Every sign name is three characters long, so indexOf divided by 3 gives the sign's
		// position. For example, 狮子座 starts at 12, which gives 4.
		int top = signs.indexOf(nameTop) / 3, down = signs.indexOf(nameDown) / 3;
		String result = "一般";
		if (top == down) {
			result = "80%协调星座";
		} else if (Math.abs(top - down) == 6) {
			result = "对立星座";
		} else if ((top - down) % 4 == 0) {
			result = "100%协调星座，同类型（" + "火土风水".charAt(top % 4) + "象）星座";
		} else if ((top - down) % 2 == 0) {
			// The other even gaps, such as 2 or 10, land here. Any odd gap keeps the default "一般".
			result = "90%协调星座";
		}
		return nameTop + " 与 " + nameDown + "\n\n" + result;
	}
	
}
