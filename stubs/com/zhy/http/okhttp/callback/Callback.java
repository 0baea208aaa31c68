/*
 * Stand-in for okhttputils' Callback (com.zhy.http.okhttp), which no registry serves.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

	public void onBefore(Request request) {
	}

	public void inProgress(float progress, long total) {
	}

	/** 在后台线程里读取响应 */
	public abstract T parseNetworkResponse(Response response) throws Exception;

	public abstract void onError(Call call, Exception e);

	public abstract void onResponse(T response);
}
