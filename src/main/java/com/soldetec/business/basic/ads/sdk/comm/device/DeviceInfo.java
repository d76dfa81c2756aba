/*
 * Gathers device and app facts: SIM state, debug and adb flags, root and emulator checks, app
 * version, brand, model, a device id, a network class and the OS version. Instance methods read
 * through the Context passed to the constructor, while the static checks take a Context or need
 * none. Many of the methods catch every failure and return a fixed fallback instead of throwing.
 * The root and emulator checks combine the private helpers below, and each stops at its first
 * positive sign.
 */
package com.soldetec.business.basic.ads.sdk.comm.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能:设备信息类
 */
public class DeviceInfo {

    /**
     * Used by the instance methods for package, telephony, connectivity and settings lookups.
     */
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static boolean isSimReady(Context ctx) {
        try {
            // Only SIM_STATE_READY counts; absent, locked or unknown states, or any exception such
            // as a missing service, give false.
            return ((TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Throwable localThrowable) {
        }
        return false;
    }

    public static boolean isDebuggable(final Context ctx) {
        boolean debuggable = false;
        try {
            // Tests the FLAG_DEBUGGABLE bit of this app's own manifest flags, not a device-wide
            // setting.
            debuggable = (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return debuggable;
    }

    /**
     * 是否开启adb调试模式
     *
     * @param context
     * @return true adb开启 false adb关闭
     */
    public static boolean isAdbEnabled(Context context) {
        try {
            // A missing setting reads as 0; any positive value counts as enabled, and any read
            // failure gives false.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable e) {

        }
        return false;
    }


    /**
     * 设备是否已root
     *
     * @return true已root false未root
     */
    public static boolean isRooted() {
        try {
            // Short-circuits in order: build tags first, then the fixed su paths, and only then is
            // a which process started.
            return hasTestKeys() || hasSuFile() || hasSuBinary();
        } catch (Exception e) {
        }
        return false;
    }

    public String getAppVersion() {
        String packName = this.getPackageName();
        // Fallback codes are "404" when the package name is empty and "4004" when the package
        // lookup throws; otherwise the installed versionName is returned.
        String versionName = "404";
        if (!TextUtils.isEmpty(packName)) {
            PackageManager manager = this.context.getPackageManager();
            try {
                PackageInfo packageInfo = manager.getPackageInfo(packName, 0);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                versionName = "4004";
            }
        }
        return versionName;

    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDeviceId2() {
        String deviceID = "";
        try {
            // The telephony id is read only when READ_PHONE_STATE is granted; otherwise deviceID
            // stays empty and ANDROID_ID is used.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    deviceID = tm.getDeviceId();
                } catch (SecurityException e) {
                    // Android 10 and later refuse the telephony id to ordinary apps; ANDROID_ID is used instead.
                }
            }
            // Also reached when getDeviceId returned null or an empty string.
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable e) {
            // Any other failure returns "4004", the same fallback code getAppVersion uses.
            return "4004";
        }
        // When neither source gives a value, "-1" is returned, so the result is never empty.
        if (TextUtils.isEmpty(deviceID)) {
            return "-1";
        }
        return deviceID;
    }


    /**
     * 获取网络状态类型：0 无网络，100 WiFi，1 未知移动网络，2/3/4 对应2G/3G/4G
     */
    public int getNetworkType() {

        // Stays 0 when there is no connectivity service, no active or available network, or an
        // active network that is neither connected Wi-Fi nor connected mobile.
        int networkType = 0;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return networkType;
        NetworkInfo net = manager.getActiveNetworkInfo();
        if (net == null || !net.isAvailable()) {
            return networkType;
        }

        // Wi-Fi is checked before mobile, so a device with both up reports 100; CONNECTING counts
        // the same as CONNECTED.
        final NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifi) {
            final NetworkInfo.State state = wifi.getState();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    networkType = 100;
                    return networkType;
                }
            }
        }

        final NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != mobile) {
            final NetworkInfo.State state = mobile.getState();
            final String strSubTypeName = mobile.getSubtypeName();
            if (null != state) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The generation comes from the active network's subtype rather than the
                    // mobile NetworkInfo's; for example NETWORK_TYPE_HSPAP gives 3 and
                    // NETWORK_TYPE_LTE gives 4.
                    switch (net.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            networkType = 2;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkType = 3;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = 4;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            networkType = 1;
                            break;
                        default:
                            // Subtypes not listed above fall back to the subtype name: the three
                            // named families give 3 and any other name gives 1.
                            if (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || strSubTypeName.equalsIgnoreCase("WCDMA")
                                    || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = 3;
                            } else {
                                networkType = 1;
                            }
                            break;
                    }
                    return networkType;
                }
            }
        }
        return networkType;

    }


    public String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        // Pads short release strings to three parts: "9" becomes "9.0.0" and "8.1" becomes
        // "8.1.0". After the first step "9.0.0" has five characters, so the second check adds
        // nothing. Other lengths, such as "10" or "11.0.1", are returned unchanged.
        if (release.length() == 1) {
            release += ".0.0";
        }
        if (release.length() == 3) {
            release += ".0";
        }
        return release;
    }

    public String getPackageName() {
        String packName = context.getPackageName();
        return packName;
    }

    private static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // A null TAGS value counts as no root sign.
        if (buildTags != null) {
            return buildTags.contains("test-keys");
        }
        return false;
    }

    private static boolean hasSuBinary() {
        final String COMMAND_LOCATE = "/system/xbin/which";
        final String COMMAND_SU_NAME = "su";
        boolean isBinaryExist = false;
        Process suProcess = null;
        BufferedReader reader = null;
        try {
            // Runs which with su as its argument; any line of output counts as su being found. A
            // missing which binary or any other failure is caught and gives false.
            suProcess = Runtime.getRuntime().exec(new String[]{COMMAND_LOCATE, COMMAND_SU_NAME});
            reader = new BufferedReader(new InputStreamReader(suProcess.getInputStream()));
            isBinaryExist = (reader.readLine() != null);
            return isBinaryExist;
        } catch (Throwable t) {
        } finally {
            // The process is destroyed and the reader closed on every path, including the early
            // return.
            if (suProcess != null) {
                suProcess.destroy();
            }
            closeQuietly(reader);
        }
        return isBinaryExist;
    }

    /**
     * @return 已安装包在数组中的下标列表，没有则返回null
     */
    private static String findPackages(Context context, String[] packages) {
        PackageManager mgr = context.getPackageManager();
        List<Integer> packageIndex = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            try {
                mgr.getPackageInfo(packages[i], PackageManager.GET_ACTIVITIES);
                packageIndex.add(i);
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return packageIndex.isEmpty() ? null : packageIndex.toString();
    }


    private static boolean hasSuFile() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // The first path that exists ends the search with true.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any listed package is installed, when the file test records an index, or
     * when an exception is caught; false comes only when both lists find nothing.
     */
    public static boolean isEmulator(Context context) {
        try {
            String arrayDataStrFull2 = "Y29tLmFtaS5kdW9zdXBkYXRlci51aSxjb20uYW1pLmxhdW5jaG1ldHJvLGNvbS5hbWkuc3luY2R1b3NzZXJ2aWNlcyxjb20uYmx1ZXN0YWNrcy5ob21lLGNvbS5ibHVlc3RhY2tzLndpbmRvd3NmaWxlbWFuYWdlcixjb20uYmx1ZXN0YWNrcy5zZXR0aW5ncyxjb20uYmx1ZXN0YWNrcy5ibHVlc3RhY2tzbG9jYXRpb25wcm92aWRlcixjb20uYmx1ZXN0YWNrcy5hcHBzZXR0aW5ncyxjb20uYmx1ZXN0YWNrcy5ic3Rmb2xkZXIsY29tLmJsdWVzdGFja3MuQnN0Q29tbWFuZFByb2Nlc3Nvcixjb20uYmx1ZXN0YWNrcy5zMnAsY29tLmJsdWVzdGFja3Muc2V0dXAsY29tLmthb3B1MDAxLnRpYW50aWFuc2VydmVyLGNvbS5rcHpzLmhlbHBlcmNlbnRlcixjb20ua2FvcHUwMDEudGlhbnRpYW5pbWUsY29tLmFuZHJvaWQuZGV2ZWxvcG1lbnRfc2V0dGluZ3MsY29tLmFuZHJvaWQuZGV2ZWxvcG1lbnQsY29tLmFuZHJvaWQuY3VzdG9tbG9jYWxlMixjb20uZ2VueW1vdGlvbi5zdXBlcnVzZXIsY29tLmdlbnltb3Rpb24uY2xpcGJvYXJkcHJveHksY29tLnVjLnh4enMua2V5Ym9hcmQsY29tLnVjLnh4enMsY29tLmJsdWUuaHVhbmcxNy5hZ2VudCxjb20uYmx1ZS5odWFuZzE3LmxhdW5jaGVyLGNvbS5ibHVlLmh1YW5nMTcuaW1lLGNvbS5taWNyb3ZpcnQuZ3VpZGUsY29tLm1pY3JvdmlydC5tYXJrZXQsY29tLm1pY3JvdmlydC5tZW11aW1lLGNuLml0b29scy52bS5sYXVuY2hlcixjbi5pdG9vbHMudm0ucHJveHksY24uaXRvb2xzLnZtLnNvZnRrZXlib2FyZCxjbi5pdG9vbHMuYXZkbWFya2V0LGNvbS5zeWQuSU1FLGNvbS5iaWdub3guYXBwLnN0b3JlLmhkLGNvbS5iaWdub3gubGF1bmNoZXIsY29tLmJpZ25veC5hcHAucGhvbmUsY29tLmJpZ25veC5hcHAubm94c2VydmljZSxjb20uYW5kcm9pZC5ub3hwdXNoLGNvbS5oYWltYXdhbi5wdXNoLG1lLmhhaW1hLmhlbHBjZW50ZXIsY29tLndpbmRyb3kubGF1bmNoZXIsY29tLndpbmRyb3kuc3VwZXJ1c2VyLGNvbS53aW5kcm95LmxhdW5jaGVyLGNvbS53aW5kcm95LmltZSxjb20uYW5kcm9pZC5mbHlzaWxrd29ybSxjb20uYW5kcm9pZC5lbXUuaW5wdXRzZXJ2aWNlLGNvbS50aWFudGlhbi5pbWUsY29tLm1pY3JvdmlydC5sYXVuY2hlcixtZS5sZTguYW5kcm9pZGFzc2lzdCxjb20udnBob25lLmhlbHBlcixjb20udnBob25lLmxhdW5jaGVyLGNvbS5kdW95aS5naWZ0Y2VudGVyLmdpZnRjZW50ZXI=";
            // Both Base64 constants decode to comma-separated lists; the first is used as package
            // names and the second as file paths.
            arrayDataStrFull2 = new String(Base64.decode(arrayDataStrFull2, Base64.DEFAULT));
            CLTLG.i("DVCIF", "SLTSTR1=" + arrayDataStrFull2);
            String[] arrayData = arrayDataStrFull2.split(",");
            String arrayDataStrFull = "L3N5cy9kZXZpY2VzL3N5c3RlbS9jcHUvY3B1MC9jcHVmcmVxL3NjYWxpbmdfY3VyX2ZyZXEsL3N5c3RlbS9saWIvbGliY19tYWxsb2NfZGVidWdfcWVtdS5zbywvc3lzL3FlbXVfdHJhY2UsL3N5c3RlbS9iaW4vcWVtdS1wcm9wcywvZGV2L3NvY2tldC9xZW11ZCwvZGV2L3FlbXVfcGlwZSwvZGV2L3NvY2tldC9iYXNlYmFuZF9nZW55ZCwvZGV2L3NvY2tldC9nZW55ZA==";
            arrayDataStrFull = new String(Base64.decode(arrayDataStrFull, Base64.DEFAULT));
            CLTLG.i("DVCIF", "SLTSTR2=" + arrayDataStrFull);
            String[] arrayData2 = arrayDataStrFull.split(",");
            if (arrayData != null && arrayData2 != null) {
                // An installed package skips the file checks and falls through to the final true.
                if (findPackages(context, arrayData) == null) {
                    List<Integer> packageIndex = new ArrayList<>();
                    // With no package found, false needs the first path to exist and every other
                    // path to be absent; a missing first path alone records index 0 and gives
                    // true.
                    for (int i = 0; i < arrayData2.length; i++) {
                        // 第一个路径按不存在计入，其余路径按存在计入
                        if (i == 0) {
                            if (!new File(arrayData2[i]).exists()) {
                                packageIndex.add(i);
                            }
                        } else {
                            if (new File(arrayData2[i]).exists()) {
                                packageIndex.add(i);
                            }
                        }
                    }
                    // An empty index list is the only way this method returns false.
                    if ((packageIndex.isEmpty() ? null : packageIndex.toString()) == null) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example from Base64 decoding or the package manager, is passed to
            // CLTLG.e and the method falls through to true.
            CLTLG.e("DVCIF", "SLT=" + e);
        }
        return true;
    }

    private static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, which covers a reader that was never created; an IOException
        // from close is printed and swallowed.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
