package com.soldetec.business.basic.ads.sdk.client.video;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;

/**
 * 激励视频广告回调接口
 */
public interface RewardVideoAdListener extends AdCommonListener {
    void onAdClicked();

    void onAdDismissed();

    void onAdShow();

    void onAdExposure();

    void onAdVideoCompleted();
}
