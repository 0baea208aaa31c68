/*
 * Application subclass that keeps a static reference to itself, opens the private UserInfo
 * preferences when created, reports whether a network is available, and tracks registered
 * activities so they can all be finished at once.
 */
package com.obleto.xingzuo.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class BtAPP extends MyApplication {
    private SharedPreferences sp;
    private SharedPreferences.Editor et;
    private static BtAPP mainApp;
    private String myXingZuo;

    public BtAPP() {
        // Set in the constructor, so getInstance returns this object even before onCreate, though
        // fields filled in onCreate are still null then.
        mainApp = this;
    }

    private List<Activity> activityList;

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        et = sp.edit();
        myXingZuo = sp.getString("myXingZuo", null);
        // addActivity and clearAllActivity need this list, so they must not be called before
        // onCreate.
        activityList = new ArrayList<Activity>();
    }

    public static BtAPP getInstance() {
        return mainApp;
    }


    public boolean isNetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as disconnected.
        return (activeNetworkInfo != null && activeNetworkInfo.isAvailable());
    }

    /**
     * 添加activity
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 清理所有activity
     */
    public void clearAllActivity() {
        int amount = activityList.size();
        if (amount > 0) {
            for (Activity activity : activityList) {
                activity.finish();
            }
            // The list is emptied after finishing, so a second call does nothing until activities
            // are added again.
            activityList.clear();

        }
    }
}
