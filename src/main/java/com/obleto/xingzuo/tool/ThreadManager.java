package com.obleto.xingzuo.tool;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mManinHandler;

    public static Handler getMainHandler() {
        if (mManinHandler == null) {
            mManinHandler = new Handler(Looper.getMainLooper());
        }
        return mManinHandler;
    }
}
