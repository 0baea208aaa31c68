/*
 * Lazily created singleton that compares the app's current version name with the one saved in the
 * StoredData preferences, to label this launch as a new install, an update or a repeat.
 * markOpenApp must run first, as MyApplication.onCreate does; until then launchMode stays
 * LMODE_AGAIN. The constructor needs MyApplication.getThis to be set already.
 */
package com.obleto.xingzuo.tool;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class StoredData {

    private static StoredData instance;

    private SharedPreferences share;

    private boolean isOpenMarked = false;

    private int launchMode = LMODE_AGAIN;

    public static final int LMODE_NEW_INSTALL = 1;
    public static final int LMODE_UPDATE = 2;
    public static final int LMODE_AGAIN = 3;

    public StoredData ()
    {
        share = MyApplication.getThis().getSharedPreferences("StoredData", Application.MODE_PRIVATE);

    }


    public static StoredData getThis()
    {
        if ( instance == null )
        {
            instance = new StoredData();

        }

        return instance;
    }

    public void markOpenApp()
    {
        // The check runs once per process; later calls keep the first result.
        if ( !isOpenMarked )
        {
            isOpenMarked = true;

            // 获取上次安装版本
            String lastVersion = share.getString("lastVersion", "" );

            // 获取当前版本
            String thisVersion = getAppVersion();

            // 比较版本，设置安装模式
            if ( TextUtils.isEmpty( lastVersion ))
            {
                // A missing or empty saved version means nothing was stored yet, as on the first
                // launch after install.
                launchMode = LMODE_NEW_INSTALL;

                // 保存安装版本
                share.edit().putString("lastVersion", thisVersion ).commit();
            }
            else if ( !thisVersion.equals( lastVersion ))
            {
                // Example: saved "1.0", current "1.1" gives LMODE_UPDATE and saves "1.1", so the
                // next launch is LMODE_AGAIN.
                launchMode = LMODE_UPDATE;

                // 保存安装版本
                share.edit().putString("lastVersion", thisVersion ).commit();
            }
            else
            {
                launchMode = LMODE_AGAIN;
            }
        }
    }


    // 获取本次启动模式
    public int getLaunchMode(){
        return launchMode;
    }


    // 判断是否为第一次启动
    public boolean isFirstOpen()
    {
        // True for both a new install and an update.
        return launchMode != LMODE_AGAIN;
    }

    public static String getAppVersion() {
        String appVersion = "";

        Application _app = MyApplication.getThis();
        try {
            PackageManager pm = _app.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(_app.getPackageName(),0);

            appVersion = pi.versionName;
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

        // Stays empty when the package lookup throws.
        return appVersion;
    }

}
