/*
 * One Handler on the main Looper is made when the class loads and is shared: get returns it, and
 * post queues work on it.
 */
package com.soldetec.lib.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler get() {
        return HANDLER;
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
