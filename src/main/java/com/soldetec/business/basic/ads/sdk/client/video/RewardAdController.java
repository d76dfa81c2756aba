/*
 * Extends AdController with a shown flag, an expiry timestamp and a show call that takes an
 * Activity.
 */
package com.soldetec.business.basic.ads.sdk.client.video;

import android.app.Activity;

import com.soldetec.business.basic.ads.sdk.client.AdController;

/**
 * 激励广告控制器
 */
public interface RewardAdController extends AdController {
    boolean hasShown();

    long getExpireTimestamp();

    boolean showAd(Activity activity);
}
