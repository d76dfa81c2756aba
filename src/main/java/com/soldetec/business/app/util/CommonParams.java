/*
 * One place for the parameters the app attaches to its requests. Most getters pass straight
 * through to XMParam. User id, account secret, session, login state and login flag come from the
 * AccountManager for the app context, and privacy consent comes from PrefsCache. The two map
 * builders take maps from XMParam and add one entry each before returning them.
 */
package com.soldetec.business.app.util;

import com.soldetec.business.AppStartup;
import com.soldetec.business.app.account.manager.AccountManager;
import com.soldetec.business.common.storage.prefs.PrefsCache;
import com.xm.xmcommon.XMParam;

import java.util.Map;

/**
 * 公共参数
 */

public class CommonParams {

    public static String getDeviceId(){
        return XMParam.getDeviceId();
    }

    public static String getUserId() {
        return AccountManager.getInstance(AppStartup.getContext()).getUserId();
    }

    public static String getAppSubId() {
        return XMParam.getAppSubId();
    }

    public static String getCleanAppQid(){
        return XMParam.getCleanAppQid();
    }

    public static String getAppVer(){
        return XMParam.getAppVer();
    }

    public static String getOsVersion(){
        return XMParam.getOsVersion();
    }

    public static String getDevice() {
        return XMParam.getDevice();
    }

    public static String getInstallTime(){
        return XMParam.getInstallTime();
    }

    public static String getProvince(){
        return XMParam.getProvince();
    }

    public static String getCity(){
        return XMParam.getCity();
    }

    public static String getDistrict(){
        return XMParam.getDistrict();
    }

    public static String getNetwork(){
        return XMParam.getNetwork();
    }

    /**
     * Public and mutable, so any code may replace it; getExtraParam returns whatever was stored
     * last.
     */
    public static String extraParam = "";

    public static String getExtraParam() {
        return extraParam;
    }

    public static Map<String, String> getAppCommonParams() {
        Map<String, String> map = XMParam.getAppCommonParamMap();
        // appsubid is put after XMParam builds the map, so this value replaces any appsubid entry
        // XMParam supplied.
        map.put("appsubid", getAppSubId());
        return map;
    }

    public static Map<String, String> getSecondAppCommonParams() {
        return XMParam.getSecondAppCommonParamMap();
    }

    public static Map<String, String> getRiskControlParams() {
        Map<String, String> appInfo = XMParam.getRiskControlAppCommonMap();
        // appinfolist is set after XMParam builds the map, so getAppInfoList's value wins over any
        // existing entry under that key.
        appInfo.put("appinfolist", getAppInfoList());
        return appInfo;
    }

    public static String getSmDeviceId(){
        return XMParam.getSmDeviceId();
    }

    public static String getRiskInstallTime() {
        return XMParam.getInstallTimeForRiskControl();
    }

    public static String getAppInfo() {
        return XMParam.getAppInfo();
    }

    public static String getAppInfoList() {
        String val = "";
        return val;
    }

    public static String getVersionName() {
        // Gives the same value as getAppVer.
        return CommonParams.getAppVer();
    }

    public static String getAccountSecret() {
        return AccountManager.getInstance(AppStartup.getContext()).getAccountSecret();
    }

    public static String getAccountSession() {
        return AccountManager.getInstance(AppStartup.getContext()).getAccountSession();
    }

    public static boolean isLoggedIn() {
        return AccountManager.getInstance(AppStartup.getContext()).isLoggedIn();
    }

    public static boolean isPrivacyAgreed() {
        // Consent reads as false until the key_agree_app_privacy_policy preference has been stored
        // as true.
        return PrefsCache.getBoolean("key_agree_app_privacy_policy", false);
    }

    public static String getLoginFlag() {
        // Turns the account's login flag into the string "1" or "0" so it can be sent as a
        // parameter value.
        return AccountManager.getInstance(AppStartup.getContext()).hasLoginFlag() ? "1" : "0";
    }

    public static String getShareInstallInviteCode() {
        return XMParam.getShareInstallInviteCode();
    }

    public static String getShareInstallFrom() {
        return XMParam.getShareInstallFrom();
    }
}
