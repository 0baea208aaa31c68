/*
 * Stand-in for okhttputils' FileCallBack (com.zhy.http.okhttp), which no registry serves:
 * writes the response body to destFileDir/destFileName and reports progress (0..1) on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
	private String destFileDir;
	private String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response) throws IOException {
		Handler handler = new Handler(Looper.getMainLooper());
		final long total = response.body().contentLength();
		File dir = new File(destFileDir);
		dir.mkdirs();
		File file = new File(dir, destFileName);
		InputStream in = response.body().byteStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[2048];
			long sum = 0;
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				sum += len;
				final float progress = sum * 1.0f / total;
				handler.post(new Runnable() {
					@Override
					public void run() {
						inProgress(progress, total);
					}
				});
			}
		} finally {
			out.close();
			in.close();
		}
		return file;
	}
}
