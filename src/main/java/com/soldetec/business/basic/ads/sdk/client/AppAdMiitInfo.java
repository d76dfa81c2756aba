package com.soldetec.business.basic.ads.sdk.client;

/**
 * 应用类广告的应用信息
 */
public interface AppAdMiitInfo {

    // 应用名称或服务名称
    String getAppName();

    // 应用版本或服务版本
    String getVersionName();

    // 包安装大小（字节）
    long getPackageSizeBytes();

    // 开发者名称
    String getAuthorName();

    // 获取用户用户信息和权限信息的说明页的url
    String getPermissionsUrl();

    // 应用隐私协议的url
    String getPrivacyAgreementUrl();

    // 应用功能介绍页url
    String getIntroductionInfoUrl();
}
