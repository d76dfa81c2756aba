package com.soldetec.business.basic.ads.sdk.client.banner;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;

/**
 * Banner广告回调接口
 */
public interface BannerAdListener extends AdCommonListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismissed();
}
