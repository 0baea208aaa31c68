/*
 * Serves as a menu screen: eight tappable images share one click handler, and each image starts
 * another activity. Three of them send a Bundle of preset 白羊 text to TeDianActivity. The back key
 * is intercepted so that the app closes only on a second press within two seconds, using the
 * exitTime field shared by onKeyDown and exit().
 */
package com.obleto.xingzuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalribex.xingzuo.R;

public class MainActivtiy1 extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageView shezhi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlayout1);
		initView();
	}

	/**
	 * Registers this activity as the listener for all eight images, and onClick tells them apart
	 * by view id.
	 */
	private void initView() {

		findViewById(R.id.shezhiImg).setOnClickListener(this);
		findViewById(R.id.yunshiImg).setOnClickListener(this);
		findViewById(R.id.tedianImg).setOnClickListener(this);
		findViewById(R.id.chuanshuoImg).setOnClickListener(this);

		findViewById(R.id.peiduiImg).setOnClickListener(this);
		findViewById(R.id.hudongImg).setOnClickListener(this);
		findViewById(R.id.ourImg).setOnClickListener(this);
		findViewById(R.id.chaxunImg).setOnClickListener(this);

	}

	public void onClick(View v) {
		// One Intent is built per click, and the matching case gives it its target class; an id
		// with no case starts nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.shezhiImg:
			startActivity(intent.setClass(MainActivtiy1.this, MyXingZuo.class));
			break;
		case R.id.yunshiImg:
			startActivity(intent.setClass(MainActivtiy1.this,
					MainActivity.class));
			break;
		case R.id.tedianImg:
			intent.setClass(MainActivtiy1.this, TeDianActivity.class);
			// The Bundle keys are the strings "1" to "5": "2" and "3" hold headings and "4" the
			// body text. "5" holds a code string that differs per case ("2" here, "1" and "3" in
			// the other two). The int under "1" is 0, the same index MyXingZuo assigns to 白羊座.
			Bundle b = new Bundle();
			b.putString("2", "星座特点");
			b.putString("3", "白羊特点");
			b.putString("4","性格代表词语：我要\n\n守护星：火星（象征能量与精力）\n\n守护神：希腊－阿瑞斯　罗马－马斯\n\n精力旺盛、活力充沛的星座。性格与爱情多数“横冲直撞”，但纯真的个性里没有杀伤力，所以不用太担心。白羊座是十二星座中的第一个星座，代表着初生的原始灵魂和感觉。基本上，这个星座出生的人，可以视他们为一个永远具备赤子之心的孩子，无论他的年龄是多少！他们充满了强烈的好奇心、坚强的意志力，不服输和冒险犯难、创新求变的精神；往往将第一视为理所当然，不喜欢落在别人的后面。当他们面对竞争压力时，战斗力十足而且洋溢着热情活力，是行动派的人物。自我意识和主观意识很强，充满自信而且固执；不会等待机会从天而降，而会积极的争取或制造，无畏艰难和困苦。虽然有时会显得冲动，但基本上还是会保持理智和果决，是个适合面对竞争压力、热情且永远天真未泯的人。");
			b.putString("5", "2");
			b.putInt("1", 0);
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.chuanshuoImg:
			intent.setClass(MainActivtiy1.this, TeDianActivity.class);
			b = new Bundle();
			b.putString("2", "星座传说");
			b.putString("3", "白羊传说");
			b.putString("4", "\t\t富利克索斯原为铁沙利亚的王子，但由于躲避继母的杀害，和妹妹一块骑着天神宙斯所赠的可在天空飞行的金毛羊逃亡。在中途，富利克索斯的妹妹不小心掉入海中死亡，而他自己则安全到达了黑海东方的国度，受到当地爱耶铁斯王的庇护。富克利索斯为报答救命之恩，剥了金毛羊的毛皮，献给爱耶铁斯王。爱耶铁斯王于是将这张毛皮，挂在森林的树中，让一条永不睡觉的龙守护着。 白羊座就是纪念这只金毛羊的星座！");
			b.putString("5", "1");
			b.putInt("1", 0);
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.peiduiImg:
			startActivity(intent.setClass(MainActivtiy1.this,
					PeiDuiActivity.class));
			break;
		case R.id.hudongImg:
			intent.setClass(MainActivtiy1.this, TeDianActivity.class);
			b = new Bundle();
			b.putString("2", "星座互动");
			b.putString("3", "白羊互动");
			b.putString("4", "最欣赏的星座－狮子座\n\n最信任的星座－巨蟹座\n\n最佳学习对象－天秤座\n\n最佳工作搭档－金牛座\n\n最容易被影响星座－摩羯座\n\n100%协调星座－狮子座、射手座\n\n90%协调星座－双子座、水瓶座\n\n80%协调星座－白羊座\n\n对立星座－天秤座\n\n同类型（火象）星座－白羊座、狮子座、射手座\n\n最易掌握的星座－金牛座、巨蟹座、天蝎座、水瓶座\n\n最需注意的星座－双子座、处女座、摩羯座、双鱼座");
			b.putString("5", "3");
			b.putInt("1", 0);
			intent.putExtras(b);
			startActivity(intent);
			break;
		case R.id.ourImg:
			startActivity(intent.setClass(MainActivtiy1.this,
					AboutOurActivity.class));
			break;
		case R.id.chaxunImg:
			startActivity(intent.setClass(MainActivtiy1.this,
					ChaXunActivity.class));
			break;
		}
	}

	// 双击退出程序

	long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key is routed to exit() instead of super.onKeyDown, while every other key keeps
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit(); // 调用双击退出函数
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void exit() {
		// exitTime starts at 0, so the first press always shows the hint. A second press 1500 ms
		// later takes the else branch and ends the process, while one 2500 ms later shows the hint
		// again and restarts the two-second window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

}
