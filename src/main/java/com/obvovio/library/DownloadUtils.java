/*
 * Downloads a file into the Download folder of external storage and mirrors the download in a
 * status-bar notification keyed by the caller's id. getInstance builds one shared instance on
 * first use; its constructor gets the notification service and makes sure the folder exists.
 * download names the file with StringUtils.getFileName and passes the request to OkHttpUtils with
 * a per-download callback. That callback posts a starting notification and updates it when the
 * whole percentage changes. On success it becomes a tap-to-install notification and the installer
 * is launched; on failure the notification is removed and a toast shown.
 */
package com.obvovio.library;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class DownloadUtils {
    /**
     * Created by the first getInstance call; later calls return it unchanged, even when passed a
     * different context.
     */
    private static DownloadUtils ourInstance;
    private Context mContext;
    private NotificationManager notificationManager;
    /**
     * Set by createDownloadDirectory in the constructor, before any callback uses it as the target
     * directory.
     */
    private String downloadPath;//下载地址sd/download

    public static DownloadUtils getInstance(Context mContext) {
        if (ourInstance == null)
            ourInstance = new DownloadUtils(mContext);
        return ourInstance;
    }

    private DownloadUtils(Context context) {
        mContext = context;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        createDownloadDirectory();
    }

    public void download(String url, int id) {
        // The id tags the request and is also the notification id, so two downloads with the same
        // id share one notification.
        OkHttpUtils.get().url(url).tag(id).build().execute(new MyFileCallBack(StringUtils.getFileName(url), id));
    }

    /**
     * 创建下载目录
     */
    private void createDownloadDirectory() {
        downloadPath = Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("Download");
        File downloadDir = new File(downloadPath);
        if (!downloadDir.exists())
            downloadDir.mkdir();
    }

    private class MyFileCallBack extends FileCallBack {
        private int mId;
        private String mFileName;
        /**
         * Last whole percentage shown. Progress arrives as a fraction from 0 to 1 and is scaled to
         * 0–100 here.
         */
        private int mPercent = 0;
        /**
         * One builder per download, reused by every callback, so the notification keeps its icon
         * and intent while the text and progress change.
         */
        private NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

        public MyFileCallBack(String destFileName, int id) {
            super(downloadPath, destFileName);
            mId = id;
            mFileName = destFileName;
        }

        @Override
        public void onBefore(Request request) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            builder.setTicker("开始下载...");
            builder.setContentTitle("正在下载" + mFileName);
            builder.setContentText("当前任务正准备下载,请稍候...");
            builder.setAutoCancel(true);
            // Tapping the starting notification opens an activity of the same class as the stored
            // context.
            Intent intent = new Intent(mContext, mContext.getClass());
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);// FLAG_UPDATE_CURRENT表示更新构造的Intent对象
            builder.setContentIntent(pendingIntent);
            notificationManager.notify(mId, builder.build());
        }

        @Override
        public void inProgress(float progress, long total) {
            // Only a change in the whole-number percent re-posts the notification. For example,
            // progress 0.421 and then 0.428 both give 42, so the second is skipped.
            if (mPercent != (int) ((progress * 100))) {
                mPercent = (int) ((progress * 100));
                builder.setContentText("当前进度:" + mPercent + "%");
                builder.setProgress(100, mPercent, false);
                notificationManager.notify(mId, builder.build());
            }
            mPercent = (int) ((progress * 100));
            // At 100 the notification is posted on each callback that reaches it, even if 100 was
            // already shown.
            if (mPercent == 100) {
                builder.setContentText("当前进度:" + mPercent + "%");
                builder.setProgress(100, mPercent, false);
                notificationManager.notify(mId, builder.build());
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            // Removing the notification on failure leaves the toast as the only report of the
            // error.
            notificationManager.cancel(mId);
            Toast.makeText(mContext, mFileName + "下载失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(File file) {
            Log.e(mContext.getPackageName(), "onResponse :" + file.getAbsolutePath());
            Toast.makeText(mContext, file.getName() + "下载完成", Toast.LENGTH_SHORT).show();
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            // The APK MIME type routes ACTION_VIEW to the package installer. NEW_TASK allows
            // starting it from a context that is not an activity.
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
            // A max of 0 with progress 0 removes the progress bar from the finished notification.
            builder.setProgress(0, 0, false);
            builder.setContentIntent(mPendingIntent);
            builder.setContentTitle(file.getName() + "下载完成");
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            builder.setContentText("点击安装");
            // The installer is started at once, and the notification also keeps a tap-to-install
            // intent for later.
            mContext.startActivity(installIntent);
            notificationManager.notify(mId, builder.build());
        }
    }

}
