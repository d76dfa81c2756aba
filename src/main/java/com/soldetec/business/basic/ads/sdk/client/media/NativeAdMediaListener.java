package com.soldetec.business.basic.ads.sdk.client.media;

import com.soldetec.business.basic.ads.sdk.client.AdError;

/**
 * 原生视频广告的播放回调
 */
public interface NativeAdMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoError(AdError error);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoStop();

    void onVideoClicked();

    void onProgressUpdate(long current, long total);
}
