/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the calls this
 * app makes, on the real okhttp3. The request runs off the main thread; every callback but
 * parseNetworkResponse is delivered on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static class GetBuilder {
		private Request.Builder builder = new Request.Builder();

		public GetBuilder url(String url) {
			builder.url(url);
			return this;
		}

		public GetBuilder tag(Object tag) {
			builder.tag(tag);
			return this;
		}

		public RequestCall build() {
			return new RequestCall(builder.build());
		}
	}

	public static class RequestCall {
		private Request request;

		RequestCall(Request request) {
			this.request = request;
		}

		public <T> void execute(final Callback<T> callback) {
			final Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onBefore(request);
				}
			});
			// This stub builds a new OkHttpClient for every call, while the real okhttputils
			// reuses one shared client.
			new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(final Call call, final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(call, e);
						}
					});
				}

				@Override
				public void onResponse(Call call, Response response) {
					try {
						if (!response.isSuccessful()) {
							throw new IOException("HTTP " + response.code());
						}
						final T result = callback.parseNetworkResponse(response);
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onResponse(result);
							}
						});
					} catch (final Exception e) {
						onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
					} finally {
						response.close();
					}
				}
			});
		}
	}
}
