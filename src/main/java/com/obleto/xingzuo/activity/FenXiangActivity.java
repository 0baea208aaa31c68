/*
 * Shows a share sheet whose four targets and cancel button share one click handler. Three targets
 * only show a toast. The QQ target builds a Bundle of share fields, hands it to doShareToQQ and
 * closes the sheet. doShareToQQ posts the Tencent share call to the main handler, and
 * qqShareListener reports the outcome with toasts. Any touch that reaches the activity itself also
 * closes it.
 */
package com.obleto.xingzuo.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalribex.xingzuo.R;
import com.obleto.xingzuo.tool.ThreadManager;
import com.obleto.xingzuo.tool.Util;

public class FenXiangActivity extends BaseActivity implements View.OnClickListener {
    private TextView weixin, weixinp, xinlang, qq;
    private Button quxiao;
    /**
     * shareType is assigned only here, so the test in onCancel gives the same result on every
     * cancel.
     */
    private int shareType=1;
    private LinearLayout layout;
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feixiang_layout);
        // The Tencent instance is created before the click listeners are attached, so a click
        // never sees the field unassigned; doShareToQQ still checks it for null.
        tencent = Tencent.createInstance(APP_ID, this.getApplicationContext());
        initView();
        initOnclick();
    }

    private void initView() {
        weixin = (TextView) findViewById(R.id.weixin);
        weixinp = (TextView) findViewById(R.id.weixinp);
        xinlang = (TextView) findViewById(R.id.xinlang);
        qq = (TextView) findViewById(R.id.qq);
        quxiao = (Button) findViewById(R.id.quxiao);
        layout = (LinearLayout) findViewById(R.id.ll);
    }

    private void initOnclick() {
        weixin.setOnClickListener(this);
        weixinp.setOnClickListener(this);
        xinlang.setOnClickListener(this);
        qq.setOnClickListener(this);
        quxiao.setOnClickListener(this);
    }

    /**
     * Touches that no child view consumes land here and close the sheet; returning true marks the
     * event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin:
                Toast.makeText(this, "微信", Toast.LENGTH_SHORT).show();
                break;
            case R.id.weixinp:
                Toast.makeText(this, "\u670b\u53cb\ufffd?", Toast.LENGTH_SHORT).show();
                break;
            case R.id.xinlang:
                Toast.makeText(this, "新浪", Toast.LENGTH_SHORT).show();
                break;
            case R.id.qq:
                // The keys come from QQShare: title, target URL, image URL, summary and app name
                // are the fields of the share request.
                Bundle params = new Bundle();
                params.putString(QQShare.SHARE_TO_QQ_TITLE, "\u93cd\u56ec");
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,
                        "http://qqapp.qq.com/app/100615799.html#via=APPCENTER.XX.HOME-HOT");
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,
                        "http://down.tutu001.com/d/file/20101129/2f5ca0f1c9b6d02ea87df74fcc_560.jpg");
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY,
                        "\u9352\u55d5\u97e9\u9428\u52ec\u79f7\u93ad\ue21b\u61b3\u7455\ufffd?");
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME,
                        "\u93b5\u5a79\u7039\u3221\u57db\u7ed4\ue21e\ufffd?\ufffd\u95ae\ufffd?");
                doShareToQQ(params);
                // doShareToQQ only posts a Runnable, so finish() runs before shareToQQ is called.
                finish();
                break;
            case R.id.quxiao:
                finish();
                break;
            default:
                break;
        }

    }

    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // shareToQQ receives this activity and qqShareListener, whose callbacks toast the
                // result.
                if (null != tencent) {
                    tencent.shareToQQ(FenXiangActivity.this, params, qqShareListener);
                }
            }
        });
    }
    /**
     * Callbacks for the QQ share result: cancel, success and error each show a toast. The cancel
     * toast is skipped when shareType equals QQShare.SHARE_TO_QQ_TYPE_IMAGE.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                Util.toastMessage(FenXiangActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(FenXiangActivity.this,"\u9352\u55d5\u97e9\u93b4\u612c\u59db\u951b\ufffd",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(FenXiangActivity.this,"\u9352\u55d5\u97e9\u6fb6\u8fab\u89e6\u951b\ufffd",Toast.LENGTH_SHORT).show();
        }
    };
}
