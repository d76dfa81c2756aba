/*
 * Stand-in for the outside XM common library's parameter source (not served by any registry).
 * Each value is what Android reports or what the app's own resources give; values that only the
 * real library's backend knows (location, install source, risk ids) are empty.
 */
package com.xm.xmcommon;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.xm.xmcommon.business.mdid.XMJLibraryHelper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class XMParam {
    private static Context ctx() {
        return XMJLibraryHelper.getContext();
    }

    private static String appString(String name) {
        Context c = ctx();
        int id = c.getResources().getIdentifier(name, "string", c.getPackageName());
        return id == 0 ? "" : c.getString(id);
    }

    private static PackageInfo packageInfo() {
        try {
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppSubId() {
        return appString("appsubid");
    }

    public static String getCleanAppQid() {
        return appString("default_qid");
    }

    public static String getAppVer() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    public static String getInstallTimeForRiskControl() {
        return getInstallTime();
    }

    public static String getProvince() {
        return "";
    }

    public static String getCity() {
        return "";
    }

    public static String getDistrict() {
        return "";
    }

    public static String getNetwork() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager)
                ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
    }

    public static String getSmDeviceId() {
        return "";
    }

    public static String getAppInfo() {
        return ctx().getPackageName() + "|" + getAppVer();
    }

    public static String getShareInstallInviteCode() {
        return "";
    }

    public static String getShareInstallFrom() {
        return "";
    }

    public static Map<String, String> getAppCommonParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put("muid", getDeviceId());
        map.put("appqid", getCleanAppQid());
        map.put("appver", getAppVer());
        map.put("os", "android");
        map.put("osversion", getOsVersion());
        map.put("device", getDevice());
        map.put("network", getNetwork());
        map.put("userinfo", new JSONObject(Collections.singletonMap("muid", getDeviceId())).toString());
        return map;
    }

    public static Map<String, String> getSecondAppCommonParamMap() {
        return getAppCommonParamMap();
    }

    public static Map<String, String> getRiskControlAppCommonMap() {
        Map<String, String> map = getAppCommonParamMap();
        map.put("installtime", getInstallTimeForRiskControl());
        return map;
    }
}
