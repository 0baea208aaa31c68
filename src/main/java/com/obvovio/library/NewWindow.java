/*
 * Shows one web page full screen. It builds a ContentView and finds the WebView inside it by its
 * tag. A WebViewClient then shows ContentView's progress bar when each page starts loading and
 * hides it when loading finishes. The URL comes from the launching intent's "url" extra.
 */
package com.obvovio.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NewWindow extends Activity {

	private ContentView mContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContentView = new ContentView(this);
		setContentView(mContentView);
		WebView webView = (WebView) mContentView.findViewWithTag(ContentView.WEB_TAG);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				mContentView.showProgressBar();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				mContentView.hideProgressBar();
			}
		});
		// Loading starts only after the client is attached, so the first page's start also shows
		// the progress bar.
		mContentView.loadUrl(getIntent().getStringExtra("url"));
	}
}
