/*
 * Contract for one loaded ad. A caller checks isReady, shows the ad on its own or inside a
 * container, reads its eCPM and eCPM level, and reports bidding outcomes through the win and loss
 * notifications. The int constants are the file's error codes.
 */
package com.soldetec.business.basic.ads.sdk.client;

import android.os.Bundle;
import android.view.ViewGroup;

/**
 * 用于控制广告展示的控制器
 *
 */
public interface AdController {
    // 错误
    // 未知错误
    int OTHER = 10001;
    // 广告低价
    int LOW_PRICE = 1;
    // 等待超时
    int TIME_OUT = 2;
    // 无广告填充
    int NO_AD = 3;
    // 广告数据错误
    int AD_DATA_ERROR = 4;



    /**
     * 广告是否准备好
     */
    boolean isReady();

    /**
     * 是否成功展示广告
     */
    boolean showAd();

    /**
     * 是否成功展示广告
     */
    boolean showAd(ViewGroup container);

    String getECPM();

    String getECPMLevel();

    void sendWinNotification(String winPrice);

    void sendLossNotification(String lossPrice, int lossReason, String winBidder);


    public Bundle getParameter();

    /**
     * EMPTY reports itself ready but fails every show, returns null parameters and empty eCPM
     * strings, and ignores bid notifications, so code holding it can call any method without a
     * null check.
     */
    public static final AdController EMPTY = new AdController() {

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean showAd() {
            return false;
        }

        @Override
        public boolean showAd(ViewGroup container) {
            return false;
        }

        @Override
        public Bundle getParameter() {
            return null;
        }

        @Override
        public String getECPM() {
            return "";
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public void sendWinNotification(String winPrice) {

        }

        @Override
        public void sendLossNotification(String lossPrice, int lossReason, String winBidder) {

        }
    };


}
