/*
 * Lazily creates and reuses one Handler bound to the main looper, for posting work to the UI
 * thread.
 */
package com.obleto.xingzuo.tool;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mMainHandler;

    public static Handler getMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }
}
