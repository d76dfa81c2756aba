/*
 * Loads a native library and exposes its entry points as static native methods. init tries the
 * system loader first, falls back to the reflection loader, and records the outcome in isReady.
 * The native methods should be called only after init returns true, because calling one whose
 * library is not loaded throws UnsatisfiedLinkError.
 */
package com.soldetec.business.basic.ads.sdk.client.p.i;

import android.content.Context;
import android.util.Log;

import com.soldetec.business.basic.ads.sdk.comm.utils.NativeLoader;

public class CLTCORE {
    static final String TAG = "CLTCORE";
    static final String LIB_NAME = "";
    static boolean isReady = false;
    public static boolean init(Context context) {
        boolean lr = NativeLoader.SystemLoader.load(context, LIB_NAME);
        Log.i(TAG, "SYSLDER LR = " + lr);
        if (!lr) {
            lr = NativeLoader.ReflectionLoader.load(context, LIB_NAME);
            Log.i(TAG, "REFLDER LR = " + lr);
        }
        // Each init call overwrites the flag, so a later failed attempt sets isReady back to
        // false.
        isReady = lr;
        return isReady;
    }

    public static boolean isReady() {
        return isReady;
    }

    public static native int nad0001();
    public static native Object[] nad0002(Object o1,Object o2,Object o3,Object o4,Object o5,boolean b);
    public static native Object nad0003(Object o1,Object o2);
    public static native Object nad0004(Object o1,Object o2);
    public static native Object nad0005(Object o1,Object o3);
    public static native Object nad0006(Object o1);
    public static native Object nad0007(Object o1);
}
