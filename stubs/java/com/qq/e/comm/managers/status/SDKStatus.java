/*
 * Stand-in for the GDT ad SDK's status class: no such SDK is linked here, so it reports no version.
 */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "";
    }
}
