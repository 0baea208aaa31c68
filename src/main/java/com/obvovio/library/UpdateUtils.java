/*
 * Fetches update rules from a fixed server and, for the running app, chooses one action: close it
 * in favour of a web page, prompt to install a tuiguang package, or force an update download.
 * update creates the download folder, then fetches the JSON only when a network is connected,
 * parses it into Entity with Gson and hands it to setData, which picks the action. Confirming the
 * prompt dialog starts an OkHttpUtils download; its callback shows a progress dialog and opens the
 * installer on success. Declining the prompt or a failed download finishes the activity. The
 * static mDialogShowing flag is shared by both dialogs, so only one shows at a time.
 */
package com.obvovio.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateUtils {

	/**
	 * Kept per activity: getInstance builds a new instance whenever a different activity is
	 * passed.
	 */
	private static UpdateUtils mInstance;
	private Activity mContext;
	private ProgressDialog mProgressDialog;
	private PackageInfo mPackageInfo;
	private String currentPackageName; // 当前app包名
	private String currentDownloadPath; // 下载路径
	private String currentVersionName; // 当前的版本号
	private String suffix = ".apk"; // 下载文件类型

	private String request_url = "http://www.update-server.example/shengji/";
	/**
	 * Static, so it outlives a replaced instance. It is set when either dialog shows and cleared
	 * when the prompt is answered or the progress dialog is dismissed.
	 */
	private static boolean mDialogShowing = false;

	public static UpdateUtils getInstance(Activity context) {
		if (mInstance == null || mInstance.mContext != context) {
			mInstance = new UpdateUtils(context);
		}
		return mInstance;
	}

	private UpdateUtils(Activity context) {
		mContext = context;
		try {
			mPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			Log.e(mContext.getPackageName(), e.getMessage(), e.fillInStackTrace());
		}
		currentPackageName = mContext.getPackageName();
		// Compared against each rule's version list in isVersionShouldUpdate.
		currentVersionName = mPackageInfo.versionName;
	}


	public void update() {
		// The folder must exist first, because the download callback uses currentDownloadPath as
		// its target directory.
		createFolder();
		requestData();
	}


	/**
	 * 创建文件下载目录
	 */
	private void createFolder() {
		// The folder is named after the app's package, at the root of external storage.
		currentDownloadPath = Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat(mContext.getPackageName());
		File file = new File(currentDownloadPath);
		if (!file.exists())
			file.mkdir();
	}

	/**
	 * 发送请求获取数据
	 */
	private void requestData() {
		// Without a connected network nothing is requested and no callback runs.
		if (isNetworkAvailable()) {
			OkHttpUtils.get().url(request_url).build().execute(new EntityCallback() {
				@Override
				public void onError(Call call, Exception e) {
					
				}

				@Override
				public void onResponse(Entity response) {
					setData(response);
				}
			});
		}

	}


	/**
	 * 设置数据
	 * @param entity 数据实体
	 */
	private void setData(Entity entity) {
		// Set when a close rule fires; it causes all update rules to be skipped.
		boolean hasForceClose = false;
		// The first matching close rule with switch "1" wins, and the loop stops after finishing
		// the activity.
		for (Entity.ForcecloseBean forcecloseBean :entity.getForceclose()) {
			// 每一个close packageName 当前app
			if (forcecloseBean.getPackageName().equals(currentPackageName)) {
				// 针对这个app的close_switch
				if (forcecloseBean.getClose_switch().equals("1")) {
					hasForceClose = true;
					Intent intent = new Intent(mContext, NewWindow.class);
					intent.putExtra("url", forcecloseBean.getSkpiurl());
					mContext.startActivity(intent);
					mContext.finish();
					break;
				}
			}
		}

		// Every matching update rule is checked, but the shared dialog flag lets only the first
		// prompt appear.
		if (!hasForceClose) {
			// 每一个forceupdate的 packageName
			for (Entity.ForceupdateBean forceupdateBean : entity.getForceupdate()) {
				// 当前app的packageName
				if (forceupdateBean.getPackageName().equals(currentPackageName)) {
					// 当前app的tuiguang_switch
					if (forceupdateBean.getTuiguang_switch().equals("1")) {  //推广
						// The prompt appears only when the tuiguang package is not installed on
						// the device.
						if (!isInstalled(forceupdateBean.getTuiguang_package())) {
							showForceUpdateDialog(forceupdateBean, MyFileCallBack.TUIGUANG_ID);
						}
					}
					else {
						// 当前app的force_switch
						if (forceupdateBean.getForce_switch().equals("1")) {
							// An update is offered only when the running version name is one of
							// the listed versions.
							if (isVersionShouldUpdate(forceupdateBean.getVersion())) {
								// 需要更新的版本
								showForceUpdateDialog(forceupdateBean, MyFileCallBack.UPGRADE_ID);
							}
						}
					}
				}
			}
		}

	}


	private class MyFileCallBack extends FileCallBack {
		/**
		 * These ids double as the updateType values that tell the dialog which URL and file name
		 * to use.
		 */
		private static final int UPGRADE_ID = 10000;
		private static final int TUIGUANG_ID = 20000;

		public MyFileCallBack(String fileName) {
			super(currentDownloadPath, fileName);
		}

		@Override
		public void onBefore(Request request) {
			super.onBefore(request);
			// The progress dialog needs mDialogShowing to be false; the prompt's button handler
			// clears it before starting the download.
			showProgressDialog();
		}

		@Override
		public void inProgress(float progress, long total) {
			// Progress is a fraction, e.g. 0.375 is shown as 37%.
			updateProgressDialog("正在下载安装包：" + (int) (progress * 100) + "%");
		}

		@Override
		public void onError(Call call, Exception e) {
			dismissProgressDialog();
			Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
			// A failed download also finishes the activity.
			mContext.finish();
		}

		@Override
		public void onResponse(File response) {
			dismissProgressDialog();
			Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}

	}

	
	/**
	 * 弹出升级或推广对话框
	 * @param forceupdateBean 实体
	 * @param updateType 是否是升级或者推广
	 */
	private void showForceUpdateDialog(final Entity.ForceupdateBean forceupdateBean, final int updateType) {
		// Skipped when another dialog is up, or when the activity is null or finishing, since a
		// dialog needs a live window.
		if (!mDialogShowing && mContext != null && !mContext.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle("版本更新");
			builder.setMessage("检测到新版，是否马上更新？");
			builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Cleared before the download starts so the progress dialog can take the
					// prompt's place.
					mDialogShowing = false;

					// updateType picks both the URL and the saved name: the update saves as
					// packageName.apk, the tuiguang download as tuiguang_package.apk.
					if (updateType == MyFileCallBack.UPGRADE_ID) {
						OkHttpUtils.get().url(forceupdateBean.getUpdate_url()).build().execute(
                                new MyFileCallBack(forceupdateBean.getPackageName().concat(suffix)));
					}
					else if (updateType == MyFileCallBack.TUIGUANG_ID) {
						OkHttpUtils.get().url(forceupdateBean.getTuiguang_url()).build().execute(
                                new MyFileCallBack(forceupdateBean.getTuiguang_package().concat(suffix)));
					}

				}
			});

			builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					mDialogShowing = false;
					mContext.finish();
					// Declining ends the process as well as the activity, so the app does not
					// continue without the update.
					System.exit(0);
				}
			});

			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			// The back key and outside taps do not close it, so one of the two buttons must be
			// pressed.
			dialog.setCancelable(false);
			dialog.show();
			mDialogShowing = true;
		}
	}

	/**
	 * 判读是否标记的app已经安装
	 * @param packageName 包名
	 * @return true:已经安装
	 */
	private boolean isInstalled(String packageName) {
		boolean hasInstalled = false;
		// Scans every installed package. A null name never matches, so it is reported as not
		// installed.
		List<PackageInfo> list = mContext.getPackageManager().getInstalledPackages(0);
		for (PackageInfo p : list) {
			if (packageName != null && packageName.equals(p.packageName)) {
				hasInstalled = true;
				break;
			}
		}
		return hasInstalled;
	}

	private abstract class EntityCallback extends Callback<Entity> {
		@Override
		public Entity parseNetworkResponse(Response response) throws IOException {
			// Reads the whole response body as a string and maps it onto Entity by field name.
			return new Gson().fromJson(response.body().string(), Entity.class);
		}
	}

	private void showProgressDialog() {
		if (!mDialogShowing && mContext != null && !mContext.isFinishing()) {
			// Created once per instance and reused for later downloads.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(mContext);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
			}
			mProgressDialog.setMessage("正在下载更新，请稍候。。。");
			mProgressDialog.show();
			mDialogShowing = true;
		}
	}

	private void updateProgressDialog(String msg) {
		// Messages are ignored once the dialog is no longer showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(msg);
		}
	}

	private void dismissProgressDialog() {
		if (mProgressDialog != null) {
			// Clearing the shared flag lets a later prompt appear.
			mProgressDialog.cancel();
			mDialogShowing = false;
		}
	}

	/**
	 * 判断当前版本是否需要更新
	 * @param versionList 需要更新的版本号
	 * @return true:需要更新
	 */
	private boolean isVersionShouldUpdate(List<String> versionList) {
		boolean bool = false;
		// Exact match, e.g. current version 2.1 with the list [2.0, 2.1] returns true; an empty
		// list returns false.
		for (String version : versionList) {
			if (version.equals(currentVersionName)) {
				bool = true;
				break;
			}
		}
		return bool;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				// A network counts only when it is both reported as connected and in the CONNECTED
				// state.
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

}
