/*
 * Sends SDK log lines through android.util.Log. clientLog writes under one shared tag, but only
 * while isLogPrint is set; init copies that flag from the configuration. i and e write under the
 * caller's tag when LogSwitch approves X, and they also set isLogPrint, so any approved call
 * enables clientLog output from then on.
 */
package com.soldetec.business.basic.ads.sdk.client.l;

import android.text.TextUtils;
import android.util.Log;

import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration;
import com.soldetec.business.basic.ads.sdk.comm.utils.LogSwitch;

import java.util.Locale;

/**
 * 日志输出类
 */
public class CLTLG {

    private static final String ALL_LOG_CLIENT_TAG = "AdSdkClient";
    static boolean isLogPrint;
    /**
     * Value handed to LogSwitch.isOn; it is public and can be replaced by any caller.
     */
    public static Object X = "";

    public static void clientLog(String logString) {
        clientLog(null, logString);
    }

    /**
     * msg is a format string. A stray percent sign, as in "100%", makes String.format throw; the
     * exception is caught and printed, and that line is lost. An empty tag logs the message
     * without a prefix.
     */
    public static void clientLog(String tag, String msg, Object... args) {
        if (isLogPrint) {
            try {
                if (!TextUtils.isEmpty(tag)) {
                    Log.i(ALL_LOG_CLIENT_TAG, tag + ": " + String.format(Locale.US, msg, args));
                } else {
                    Log.i(ALL_LOG_CLIENT_TAG, String.format(Locale.US, msg, args));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes whatever the state of both switches.
     */
    public static void forceClientLog(String logString) {
        Log.i(ALL_LOG_CLIENT_TAG, logString);
    }

    /**
     * Only sets isLogPrint when approved and writes no output itself.
     */
    public static void d(String tag, String msg) {
        if (LogSwitch.isOn(X)) {
            isLogPrint = true;
        }
    }

    public static void i(String tag, String msg) {
        if (LogSwitch.isOn(X)) {
            isLogPrint = true;
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LogSwitch.isOn(X)) {
            isLogPrint = true;
            Log.e(tag, msg);
        }
    }
    /**
     * A null config leaves the flag as it is; a config with printing off clears it until the next
     * approved i, d or e call sets it again.
     */
    public static void init(SdkConfiguration config) {
        if (config != null) {
            isLogPrint = config.getPrintLog();
        }
    }
}
