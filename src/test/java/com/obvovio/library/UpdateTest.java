/*
 * Tests the update library against a MockWebServer that acts as the HTTP proxy, so requests to any
 * host receive the queued responses in order. check() answers the update request and waits for its
 * result on the main looper. The tests then follow the dialog, download, install intent,
 * notification and toast outcomes. The static singletons are reset before each test so that no
 * test reuses another test's activity or dialog state.
 */
package com.obvovio.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static final String APP = "com.dalribex.xingzuo";
	private MockWebServer server = new MockWebServer();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server.start();
		// Plain HTTP requests go through this proxy, which is why the recorded request line
		// carries an absolute URL.
		System.setProperty("http.proxyHost", server.getHostName());
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		ReflectionHelpers.setStaticField(UpdateUtils.class, "mInstance", null);
		// The dialog flag is static; if a previous test left it true, the next dialog would not
		// appear.
		ReflectionHelpers.setStaticField(UpdateUtils.class, "mDialogShowing", false);
		ReflectionHelpers.setStaticField(DownloadUtils.class, "ourInstance", null);
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void tearDown() throws Exception {
		// The properties are cleared so that later tests do not route through a server that has
		// been shut down.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.shutdown();
	}

	/**
	 * Builds one entry for the update list. force_switch is always "1", and the version array
	 * holds one value. Both download URLs point at the mock server.
	 */
	private String update(String packageName, String tuiguangSwitch, String version) {
		return "{\"name\":\"星座\",\"packageName\":\"" + packageName + "\",\"force_switch\":\"1\",\"tuiguang_switch\":\""
				+ tuiguangSwitch + "\",\"version\":[\"" + version + "\"],\"update_url\":\"" + server.url("/update")
				+ "\",\"tuiguang_package\":\"com.example.tuiguang\",\"tuiguang_url\":\"" + server.url("/tuiguang") + "\"}";
	}

	// 更新服务器回答forceupdate和forceclose，等UpdateUtils处理完
	private void check(String forceupdate, String forceclose) throws Exception {
		// An empty argument produces an empty JSON array.
		server.enqueue(new MockResponse().setBody("{\"forceupdate\":[" + forceupdate + "],\"forceclose\":[" + forceclose + "]}"));
		UpdateUtils.getInstance(activity).update();
		shadowOf(Looper.getMainLooper()).idle();
		// takeRequest waits up to five seconds; a null result here would fail on getRequestLine.
		assertEquals("GET http://www.update-server.example/shengji/ HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
		// The loop polls for up to 500×10 ms until the background check posts work to the main
		// looper, then idle() runs that work.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent waitForStart() throws Exception {
		// peekNextStartedActivity leaves the intent queued; the final get call removes it.
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	private void waitForToasts(int count) throws Exception {
		// The loop idles while polling because the toasts are posted to the main looper from the
		// download's thread.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Queues the download body and accepts the update dialog. It then checks that the install
	 * intent views an APK file whose bytes equal the body.
	 */
	private File install(String body) throws Exception {
		server.enqueue(new MockResponse().setBody(body));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = waitForStart();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(install.getData().getPath());
		assertEquals(body, new String(Files.readAllBytes(file.toPath())));
		return file;
	}

	@Test
	public void forceCloseOpensTheSkipUrlInNewWindow() throws Exception {
		// A forceclose entry for this package with close_switch "1" opens NewWindow on its skip
		// URL and finishes the current activity.
		check("", "{\"name\":\"星座\",\"packageName\":\"" + APP + "\",\"close_switch\":\"1\",\"skpiurl\":\"http://skip.example/\"}");
		Intent window = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewWindow.class.getName(), window.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		NewWindow w = Robolectric.buildActivity(NewWindow.class, window).setup().get();
		WebView web = (WebView) w.getWindow().getDecorView().findViewWithTag(ContentView.WEB_TAG);
		assertEquals("http://skip.example/", shadowOf(web).getLastLoadedUrl());
		// The progress bar is the second child of the WebView's parent.
		View progressBar = ((ViewGroup) web.getParent()).getChildAt(1);
		// The bar hides when a page finishes loading and shows again when the next page starts.
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://skip.example/");
		assertEquals(View.GONE, progressBar.getVisibility());
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://skip.example/next", null);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
	}

	@Test
	public void forceUpdateOfThisVersionDownloadsAndInstalls() throws Exception {
		// The first entry names another package and is ignored; only the second entry, for this
		// package and version "1.0", triggers the dialog.
		check(update("com.example.other", "0", "1.0") + "," + update(APP, "0", "1.0"), "");
		File apk = install("new apk");
		assertEquals(APP + ".apk", apk.getName());
		// After the check request, the next request is the download; only the first seven
		// characters, "/update", are compared.
		assertEquals("/update", server.takeRequest().getPath().substring(0, 7));
	}

	@Test
	public void aLaterActivityGetsTheDialogAfterTheFirstFinished() throws Exception {
		// The singleton is created with an activity that then finishes; the dialog must still
		// appear on the activity created afterwards.
		UpdateUtils.getInstance(activity);
		activity.finish();
		activity = Robolectric.setupActivity(Activity.class);
		check(update(APP, "0", "1.0"), "");
		assertEquals("版本更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void noDialogForAnotherVersionOrAnotherPackage() throws Exception {
		// Neither entry matches both package and version, so no dialog is shown.
		check(update("com.example.other", "0", "1.0") + "," + update(APP, "0", "0.9"), "");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void promotionOfAnAppNotInstalledDownloadsIt() throws Exception {
		// With tuiguang_switch "1", the dialog appears even though the version does not match. The
		// file is named after tuiguang_package.
		check(update(APP, "1", "0.9"), "");
		assertEquals("com.example.tuiguang.apk", install("promoted apk").getName());
	}

	@Test
	public void noActiveNetworkMakesNoRequest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, update() sends nothing, and takeRequest times out with null
		// after one second.
		shadowOf(cm).setActiveNetworkInfo(null);
		UpdateUtils.getInstance(activity).update();
		assertNull(server.takeRequest(1, TimeUnit.SECONDS));
	}

	@Test
	public void downloadShowsProgressThenInstalls() throws Exception {
		final CountDownLatch checked = new CountDownLatch(1);
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
				// Every response waits on the latch, so the download's starting notification can
				// be checked before any progress arrives. The body is 4096 zero characters.
				checked.await(30, TimeUnit.SECONDS);
				return new MockResponse().setBody(new String(new char[4096]));
			}
		});
		// The second argument is the notification id that the later checks read.
		DownloadUtils.getInstance(activity).download(server.url("/files/xingzuo.apk").toString(), 7);
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("正在下载xingzuo.apk", shadowOf(nm).getNotification(7).extras.getString(Notification.EXTRA_TITLE));
		checked.countDown();
		// 每一步之后通知显示的进度
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			// Tasks run one at a time, and the notification text is recorded after each, so every
			// intermediate progress value is captured.
			while (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).runOneTask();
				shown.add(shadowOf(nm).getNotification(7).extras.getString(Notification.EXTRA_TEXT));
			}
		}
		// No 0% text appears, while 100% must appear before the install intent.
		assertFalse(shown.contains("当前进度:0%"));
		assertTrue(shown.contains("当前进度:100%"));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("xingzuo.apk", install.getData().getLastPathSegment());
		assertEquals("xingzuo.apk下载完成", shadowOf(nm).getNotification(7).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void failedDownloadsSaySo() throws Exception {
		check(update(APP, "0", "1.0"), "");
		server.enqueue(new MockResponse().setResponseCode(404));
		// A failed download started from the dialog shows a plain failure toast and finishes the
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToasts(1);
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		server.enqueue(new MockResponse().setResponseCode(404));
		// A direct download that fails shows a toast naming the file and removes notification 7.
		DownloadUtils.getInstance(activity).download(server.url("/files/xingzuo.apk").toString(), 7);
		waitForToasts(2);
		assertEquals("xingzuo.apk下载失败", ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(7));
	}

	@Test
	public void fileNameComesFromTheUrl() {
		assertEquals("xingzuo.apk", StringUtils.getFileName("http://a.example/files/xingzuo.apk"));
		// A last segment without an extension gets ".apk" appended.
		assertEquals("download.apk", StringUtils.getFileName("http://a.example/download"));
		// The 24-character segment loses its first two characters, so long names are shortened
		// from the front.
		assertEquals("3456789012345678901234.apk", StringUtils.getFileName("http://a.example/123456789012345678901234"));
	}
}
