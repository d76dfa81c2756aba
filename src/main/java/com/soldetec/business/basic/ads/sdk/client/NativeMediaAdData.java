package com.soldetec.business.basic.ads.sdk.client;

import com.soldetec.business.basic.ads.sdk.client.media.MediaAdView;
import com.soldetec.business.basic.ads.sdk.client.media.NativeAdMediaListener;

/**
 * The video part of a native ad.
 */
public interface NativeMediaAdData {
    boolean isVideoAd();

    void bindMediaView(MediaAdView mediaView, NativeAdMediaListener listener);
}
