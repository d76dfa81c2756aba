package com.soldetec.business.basic.ads.sdk.comm.config;

import android.content.Context;

import com.soldetec.business.basic.ads.sdk.client.ErrorCode;
import com.soldetec.business.basic.ads.sdk.comm.device.DeviceInfo;
import com.soldetec.business.basic.ads.sdk.comm.report.ErrorReporter;

/**
 * Checks the device environment before the plug-in is updated or its native core loaded.
 */
public class NativeLibLoader {
    /** A rooted device, or a debuggable app with adb on, is not supported. */
    public static boolean checkDeviceSupport(Context context) {
        boolean supported = !DeviceInfo.isRooted()
                && !(DeviceInfo.isDebuggable(context) && DeviceInfo.isAdbEnabled(context));
        if (!supported) {
            ErrorReporter.getInstance().report(context, ErrorCode.ERROR_PLUGIN_CHECK_DEV_ENV, "check dev env");
        }
        return supported;
    }
}
