package com.soldetec.business.app.host;

/**
 * Every host of ApiUrls lies under one base address, the system property "happystep.backend"
 * (the backend stand-in of stubs/ on this machine by default); each host is a path under it.
 */
public class ApiHosts {
    public static final String BASE = System.getProperty("happystep.backend", "http://127.0.0.1:18080");

    public static final String achievementHost = BASE + "/achievementHost";
    public static final String appControlHost = BASE + "/appControlHost";
    public static final String backRuleHost = BASE + "/backRuleHost";
    public static final String cashHost = BASE + "/cashHost";
    public static final String fullScreenAdHost = BASE + "/fullScreenAdHost";
    public static final String fullScreenAltHost = BASE + "/fullScreenAltHost";
    public static final String fullScreenHomeFiveHost = BASE + "/fullScreenHomeFiveHost";
    public static final String fullScreenHomeFourHost = BASE + "/fullScreenHomeFourHost";
    public static final String fullScreenHomeHost = BASE + "/fullScreenHomeHost";
    public static final String fullScreenHomeSixHost = BASE + "/fullScreenHomeSixHost";
    public static final String fullScreenHomeThreeHost = BASE + "/fullScreenHomeThreeHost";
    public static final String fullScreenHomeTwoHost = BASE + "/fullScreenHomeTwoHost";
    public static final String fullScreenHost = BASE + "/fullScreenHost";
    public static final String fullScreenNavHiddenHost = BASE + "/fullScreenNavHiddenHost";
    public static final String fullScreenNavHost = BASE + "/fullScreenNavHost";
    public static final String fullScreenSlideHost = BASE + "/fullScreenSlideHost";
    public static final String fullScreenTouHost = BASE + "/fullScreenTouHost";
    public static final String fullScreenTouMingHost = BASE + "/fullScreenTouMingHost";
    public static final String gatewayHost = BASE + "/gatewayHost";
    public static final String getRewardHost = BASE + "/getRewardHost";
    public static final String iosHost = BASE + "/iosHost";
    public static final String loginHost = BASE + "/loginHost";
    public static final String plainHost = BASE + "/plainHost";
    public static final String pushCallbackHost = BASE + "/pushCallbackHost";
    public static final String statusBarFourthHost = BASE + "/statusBarFourthHost";
    public static final String statusBarHost = BASE + "/statusBarHost";
    public static final String statusBarOnlyHost = BASE + "/statusBarOnlyHost";
    public static final String statusBarSecondHost = BASE + "/statusBarSecondHost";
    public static final String statusBarThirdHost = BASE + "/statusBarThirdHost";
    public static final String stepHost = BASE + "/stepHost";
    public static final String supHost = BASE + "/supHost";
    public static final String syncStepOtherHost = BASE + "/syncStepOtherHost";
    public static final String taskHost = BASE + "/taskHost";
    public static final String timesAwardHost = BASE + "/timesAwardHost";
    public static final String topOnHost = BASE + "/topOnHost";
    public static final String walletHost = BASE + "/walletHost";
    public static final String withdrawHost = BASE + "/withdrawHost";
}
