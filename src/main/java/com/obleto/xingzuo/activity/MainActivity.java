/*
 * Shows a grid of twelve zodiac tiles plus back and share icons, all routed through one onClick.
 * onCreate finds the views, attaches this activity as their click listener, calls HttpGet and
 * turns on Umeng analytics debug mode. A tile click packs the sign's label, index and name into a
 * Bundle and starts YunShiActivity. The share icon starts MyXingZuo, and the back icon closes the
 * screen. checkPermission is a static helper that takes any Context.
 */
package com.obleto.xingzuo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.dalribex.xingzuo.R;

/**
 * xingzuoinfo
 *
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One tile per sign, each looked up by its matching id in initView.
     */
    private LinearLayout baiyang, jinniu, shuangzi, juxie, shizi, chunv,
            tianping, tianxie, sheshou, moxie, shuiping, shuangyu;
    private ImageView fenxiangImg, backImg;
    private StringBuffer json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must precede initOnclick, since listeners are set on the fields it fills; a
        // null field would throw NullPointerException there.
        initView();
        initOnclick();
        HttpGet();
        MobclickAgent.setDebugMode(true);
    }

    private void initView() {
        baiyang = (LinearLayout) findViewById(R.id.baiyang);
        jinniu = (LinearLayout) findViewById(R.id.jinniu);
        shuangzi = (LinearLayout) findViewById(R.id.shuangzi);
        juxie = (LinearLayout) findViewById(R.id.juxie);
        shizi = (LinearLayout) findViewById(R.id.shizi);
        chunv = (LinearLayout) findViewById(R.id.chunv);
        tianping = (LinearLayout) findViewById(R.id.tianping);
        tianxie = (LinearLayout) findViewById(R.id.tianxie);
        sheshou = (LinearLayout) findViewById(R.id.sheshou);
        moxie = (LinearLayout) findViewById(R.id.moxie);
        shuiping = (LinearLayout) findViewById(R.id.shuiping);
        shuangyu = (LinearLayout) findViewById(R.id.shuangyu);
        fenxiangImg = (ImageView) findViewById(R.id.fenxiangImg);
        backImg = (ImageView) findViewById(R.id.backImg);
    }

    private void initOnclick() {
        baiyang.setOnClickListener(this);
        jinniu.setOnClickListener(this);
        shuangzi.setOnClickListener(this);
        juxie.setOnClickListener(this);
        shizi.setOnClickListener(this);
        chunv.setOnClickListener(this);
        tianping.setOnClickListener(this);
        tianxie.setOnClickListener(this);
        sheshou.setOnClickListener(this);
        moxie.setOnClickListener(this);
        shuiping.setOnClickListener(this);
        shuangyu.setOnClickListener(this);
        backImg.setOnClickListener(this);
        fenxiangImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is made per click and is given a target class only in the branches that start
        // an activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.baiyang:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle = new Bundle();
                // Each tile sends three extras. "2" is the sign's name and date range separated by
                // a newline. "1" is its index, from 0 for 白羊座 to 11 for 双鱼座 in the order of these
                // cases. "xingzuo" is the bare name. The ranges match the day thresholds in
                // ChaXunActivity.xingzuo; for example, 3.21-4.19 is m == 3 with d > 20 or m == 4
                // with d < 20.
                bundle.putString("2", "白羊座\n3.21-4.19");
                bundle.putInt("1", 0);
                bundle.putString("xingzuo", "白羊座");
                intent.putExtras(bundle);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.jinniu:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("2", "金牛座\n4.20-5.20");
                bundle1.putInt("1", 1);
                bundle1.putString("xingzuo", "金牛座");
                intent.putExtras(bundle1);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.shuangzi:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("2", "双子座\n5.21-6.21");
                bundle2.putInt("1", 2);
                bundle2.putString("xingzuo", "双子座");
                intent.putExtras(bundle2);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.juxie:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("2", "巨蟹座\n6.22-7.22");
                bundle3.putInt("1", 3);
                bundle3.putString("xingzuo", "巨蟹座");
                intent.putExtras(bundle3);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.shizi:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("2", "狮子座\n7.23-8.22");
                bundle4.putInt("1", 4);
                bundle4.putString("xingzuo", "狮子座");
                intent.putExtras(bundle4);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.chunv:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putString("2", "处女座\n8.23-9.22");
                bundle5.putInt("1", 5);
                bundle5.putString("xingzuo", "处女座");
                intent.putExtras(bundle5);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.tianping:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle6 = new Bundle();
                bundle6.putString("2", "天秤座\n9.23-10.23");
                bundle6.putInt("1", 6);
                bundle6.putString("xingzuo", "天秤座");
                intent.putExtras(bundle6);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.tianxie:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle7 = new Bundle();
                bundle7.putString("2", "天蝎座\n10.24-11.22");
                bundle7.putInt("1", 7);
                bundle7.putString("xingzuo", "天蝎座");
                intent.putExtras(bundle7);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.sheshou:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle8 = new Bundle();
                bundle8.putString("2", "射手座\n11.23-12.21");
                bundle8.putInt("1", 8);
                bundle8.putString("xingzuo", "射手座");
                intent.putExtras(bundle8);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.moxie:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle9 = new Bundle();
                // This is the only range that wraps the year end; ChaXunActivity.xingzuo splits it
                // into m == 12 with d > 21 and m == 1 with d < 20.
                bundle9.putString("2", "摩羯座\n12.22-1.19");
                bundle9.putInt("1", 9);
                bundle9.putString("xingzuo", "摩羯座");
                intent.putExtras(bundle9);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.shuiping:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle10 = new Bundle();
                bundle10.putString("2", "水瓶座\n1.20-2.18");
                // The index here is 10, while getData in ChaXunActivity looks for "1" under the
                // "shuiping" extra, so the two activities number the signs differently.
                bundle10.putInt("1", 10);
                bundle10.putString("xingzuo", "水瓶座");
                intent.putExtras(bundle10);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.shuangyu:
                intent.setClass(this, YunShiActivity.class);
                Bundle bundle11 = new Bundle();
                bundle11.putString("2", "双鱼座\n2.19-3.20");
                bundle11.putInt("1", 11);
                bundle11.putString("xingzuo", "双鱼座");
                intent.putExtras(bundle11);// 将Bundle对象存入Intent
                startActivity(intent);
                break;
            case R.id.backImg:
                finish();
                break;
            case R.id.fenxiangImg:
                // The share icon opens MyXingZuo with no extras, only the target class.
                intent.setClass(this, MyXingZuo.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void HttpGet() {
    }

    /**
     * Returns true only when the permission check yields PERMISSION_GRANTED.
     */
    @SuppressLint("NewApi")
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // On API 23 and above the check asks the context, which passes if either the calling
        // process or this app holds the permission.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }

        } else {
            // Below API 23 it asks the PackageManager whether this app's package, looked up by
            // name, was granted the permission. For example, on API 22 this branch runs, and any
            // result other than PERMISSION_GRANTED gives false.
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                result = false;
            }
        }

        // result starts false and is set in every branch, so it stays false unless one check
        // returns PERMISSION_GRANTED.
        return result;
    }
}
