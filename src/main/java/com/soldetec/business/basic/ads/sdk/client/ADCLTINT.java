/*
 * Starts the ad plugin. Each ad01 overload logs the local plugin version, gets the adapter from
 * PluginLoader, with or without an SdkConfiguration, and forwards the call. A shared flag skips
 * any call that arrives while another is running. The flag is cleared when a call finishes, so
 * later calls run again.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.content.Context;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class ADCLTINT {

    public static final String TAG = "ADCLTINT";

    private static final String localPluginVersion = "1.0.3";

    /**
     * Both overloads share this flag, so a call with a config is skipped while a call without one
     * runs, and the reverse.
     */
    private static AtomicBoolean called = new AtomicBoolean(false);

    public static void ad01(Context context) {
        CLTLG.forceClientLog("int-1 = {LCPLGVSN: " + localPluginVersion + " , plgMode：true}");
        //防止并发调用导致重复初始化
        if (called.compareAndSet(false, true)) {
            PluginLoader.getInstance(context).getAdp().ad01(context);
            called.set(false);
        }
    }

    public static void ad01(Context context, SdkConfiguration config) {
        CLTLG.forceClientLog("int-2 = {LCPLGVSN: " + localPluginVersion + " , plgMode：true}");
        if (called.compareAndSet(false, true)) {
            PluginLoader.getInstanceWithConfig(context, config).getAdp().ad01(context, config);
            called.set(false);
        }
    }

}
