package com.obleto.xingzuo.tool;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 标识打开app
        StoredData.getThis().markOpenApp();
    }

    public static Application getThis(){
        return null;
    }
}
