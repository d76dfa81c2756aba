/*
 * Describes what a native ad exposes for reading: title, text, images, logos, app info, extra data
 * and parameters. It also declares controls for an app download's progress and status, and price
 * reporting through ECPM getters and win or loss notifications. Because it extends IRecycler,
 * every implementation also offers recycle and isRecycled.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.soldetec.business.basic.ads.sdk.client.helper.lifecycle2.IRecycler;

import java.util.List;
import java.util.Map;

public interface NativeAdDataComm extends IRecycler {
    /**
     * Int constants inherited by every implementing type; all five values differ, so they can be
     * compared directly.
     */
    int OTHER = 10001;
    int AD_DATA_ERROR = 4;
    int NO_AD = 3;
    int TIME_OUT = 2;
    int LOW_PRICE = 1;
    Map<String, Object> getExtraInfo();

    String getTitle();
    String getDesc();
    List<String> getImageList();
    String getImageUrl();
    String getIconUrl();
    Bitmap getAdSourceLogo();
    <T> T getTag();
    String getAdSourceLogoUrl();
    AppAdMiitInfo getAppMiitInfo();
    int getDataSource();

    // 获取参数
    Bundle getParameter();

    /**
     * 下载类广告，取消下载
     */
    void cancelDownload();

    /**
     * APP下载任务状态变更，例如AppStatus.DISABLE --> AppStatus.INSTALLED。
     */
    void changeDownloadStatus();

    /**
     * 下载类广告，返回下载进度，取值范围0~100.（该方法于AppStatus.DOWNLOADING状态执行下有效）
     *
     * @return 下载进度
     */
    int getProgress();

    /**
     * 信息流自渲染 下载类广告，暂停下载
     */
    void pauseDownload();

    /**
     * 下载类广告，获取广告按钮的状态
     *
     * @return 下载状态
     */
    int getAppStatus();

    /**
     * 下载类广告，恢复下载
     */
    void resumeDownload();

    /**
     * Prices are Strings here, just as the win and loss notifications take the winning price as a
     * String.
     */
    String getECPM();

    String getECPMLevel();
    /**
     * 竞价成功通知
     *
     * @param winnerPrice            价格
     */
    void sendWinNotification(String winnerPrice);

    /**
     * 竞价失败通知
     *
     * @param winnerPrice            价格
     * @param lossReason             失败原因
     * @param winnerNotificationName 平台名称
     */
    void sendLossNotification(String winnerPrice, int lossReason, String winnerNotificationName);

}
