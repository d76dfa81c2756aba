/*
 * Callback contract for the interstitial ad lifecycle, from load through show, click, video
 * playback, reward and dismissal; errors come through the inherited onAdError. EMPTY is a shared
 * implementation that only logs each callback, so callers can use it in place of a real listener.
 */
package com.soldetec.business.basic.ads.sdk.client.interstitial;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.AdController;
import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

import java.util.Map;

public interface InterstitialAdListener extends AdCommonListener {
    void onAdDismissed();

    void onAdLoaded(AdController ad);

    void onAdClicked();

    void onAdExposure();

    void onAdShow();

    void onAdVideoComplete();

    void onAdVideoPlay();

    void onReward(Map<String, Object> extras);

    /**
     * Interface fields are implicitly public static final, so this is one shared object; its
     * logging goes through CLTLG.i and appears only when that switch is on.
     */
    InterstitialAdListener EMPTY = new InterstitialAdListener() {
        static final String TAG = "InterstitialAdListener_Empty";

        @Override
        public void onAdDismissed() {
            CLTLG.i(TAG, "onAdDismissed enter");
        }

        @Override
        public void onAdLoaded(AdController adController) {
            CLTLG.i(TAG, "onAdLoaded enter");
        }

        @Override
        public void onAdClicked() {
            CLTLG.i(TAG, "onAdClicked enter");

        }

        @Override
        public void onAdExposure() {
            CLTLG.i(TAG, "onAdExposure enter");

        }

        @Override
        public void onAdShow() {
            CLTLG.i(TAG, "onAdShow enter");

        }

        @Override
        public void onAdVideoComplete() {
            CLTLG.i(TAG, "onAdVideoComplete enter");

        }

        @Override
        public void onAdVideoPlay() {
            CLTLG.i(TAG, "onAdVideoPlay enter");

        }

        @Override
        public void onReward(Map<String, Object> extras) {
            CLTLG.i(TAG, "onReward enter");

        }

        @Override
        public void onAdError(AdError error) {
            // A null error is logged as "empty" instead of throwing.
            CLTLG.i(TAG, error == null ? "empty" : error.toString());
        }

        @Override
        public String toString() {
            // Returns the tag so the placeholder can be told apart in logs.
            return TAG;
        }
    };
}
