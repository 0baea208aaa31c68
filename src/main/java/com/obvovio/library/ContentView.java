/*
 * Builds a vertical layout in code: a 48 dp title bar on top and, below it, a container with a web
 * view filling the space and a progress spinner centred over it. Every constructor runs init, so
 * the child views exist before any public method is called. setTitle, loadUrl and the two
 * progress-bar methods only forward to those children, and do nothing when given a null argument.
 */
package com.obvovio.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContentView extends LinearLayout {

	/**
	 * Tag put on the web view so it can be found in the view tree by tag.
	 */
	public static final String WEB_TAG = "webview";
	
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private TextView textTitle;

	public ContentView(Context context) {
		super(context);
		init(context);
	}

	public ContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The three-argument LinearLayout constructor needs API 11, and the annotation marks that
	 * requirement.
	 */
	@TargetApi(11)
	public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void setTitle(String msg) {
		if (textTitle != null && msg != null) {
			textTitle.setText(msg);
		}
	}

	public void loadUrl(String url) {
		if (mWebView != null && url != null) {
			mWebView.loadUrl(url);
		}
	}

	public void showProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	protected void init(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);

		// give ourselves a title
		textTitle = new TextView(context);
		// The height is 48 dp converted to pixels for the screen, e.g. 96 px at density 2.0.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(context, 48));
		textTitle.setLayoutParams(params);
		textTitle.setBackgroundColor(0xffff0000);
		textTitle.setGravity(Gravity.CENTER_VERTICAL);
		textTitle.setPadding(dp2px(context, 12), 0, 0, 0);
		textTitle.setTextSize(18f);
		textTitle.setTextColor(0xffffffff);
		textTitle.setMaxEms(16);
		textTitle.setEllipsize(TextUtils.TruncateAt.END);
		textTitle.setSingleLine(true);
		// The title starts as the application label and changes only when setTitle gets non-null
		// text.
		textTitle.setText(getApplicationName(context));
		addView(textTitle);

		// RelativeLayout
		RelativeLayout layout_container = new RelativeLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout_container.setLayoutParams(params);
		addView(layout_container);

		// The spinner gets wrap-content params centred in the container, while the web view gets
		// match-parent params, so the spinner floats over the page.
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		params1.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// progress bar
		mProgressBar = new ProgressBar(context);

		// give ourselves a web view
		mWebView = new WebView(context);
		mWebView.setTag(WEB_TAG);
		// The web view is added before the progress bar because a RelativeLayout draws later
		// children above earlier ones. Reversing the order would hide the spinner behind the page.
		layout_container.addView(mWebView, params2);
		layout_container.addView(mProgressBar, params1);
	}

	protected int dp2px(Context context, float dpVal) {
		// Converts dp to pixels with the display density and truncates toward zero, e.g. 12 dp at
		// density 1.5 gives 18 px and 12.5 dp gives 18.75, which becomes 18.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
	}

	/**
	 * Looks up this app's own ApplicationInfo through the package manager and returns its
	 * user-visible label for the default title.
	 */
	protected String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
		}
		String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}
}
