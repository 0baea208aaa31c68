package com.obleto.xingzuo.activity;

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
		for(int i = 0; i < layout.getChildCount(); i ++){
			if(layout.getChildAt(i) instanceof YunSiView)
				return;
		}
		yunsiview = new YunSiView(PeiDuiActivity.this);
		yunsiview.setBackgroundColor(Color.parseColor("#9F000000"));
		yunsiview.setOnClickListenser(onClickListenser);
		yunsiview.setVisibility(View.GONE);
		layout.addView(yunsiview);
	}
	private void initView() {
		backImg = (ImageView) findViewById(R.id.backImg);
		fenxiang=(ImageView)findViewById(R.id.fenxiangImg);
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
	
	private int index = -1;
	private YunSiView yunsiview;
	
}
