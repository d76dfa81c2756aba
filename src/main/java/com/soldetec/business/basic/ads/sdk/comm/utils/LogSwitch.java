package com.soldetec.business.basic.ads.sdk.comm.utils;

/**
 * The SDK's debug-log switch: on while its marker (CLTLG.X) is set to something non-empty.
 */
public class LogSwitch {
    public static boolean isOn(Object marker) {
        return marker != null && !"".equals(marker.toString());
    }
}
