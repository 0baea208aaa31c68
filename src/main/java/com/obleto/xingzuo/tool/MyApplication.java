/*
 * Base Application that exposes itself statically; instance is set before markOpenApp because
 * StoredData's constructor reads it.
 */
package com.obleto.xingzuo.tool;

import android.app.Application;

public class MyApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 标识打开app
        StoredData.getThis().markOpenApp();
    }

    public static Application getThis(){
        return instance;
    }
}
