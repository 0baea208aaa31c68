/*
 * Stand-in for the QQ open SDK's Tencent (com.tencent), which no registry serves. It reaches no
 * QQ service: shareToQQ answers the listener, onComplete with the shared values when a title and
 * a target URL are given, onError otherwise.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;

public class Tencent {

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))
				|| TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
			listener.onError(new UiError(-1, "标题或链接为空"));
		} else {
			listener.onComplete(params);
		}
	}
}
