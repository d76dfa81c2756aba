/*
 * Declares callbacks for status changes, exposure and clicks of a native ad, on top of onAdError
 * from AdCommonListener, and provides a ready-made instance that does nothing.
 */
package com.soldetec.business.basic.ads.sdk.client;

public interface NativeAdListener extends AdCommonListener {//此处为统一事件接口，不区分 广告的样式

    /**
     * EMPTY ignores all four callbacks, so it can fill a required listener slot when no events are
     * wanted.
     */
    NativeAdListener EMPTY = new NativeAdListener() {
        @Override
        public void onADStatusChanged() {
        }
        @Override
        public void onADExposed() {
        }
        @Override
        public void onADClicked() {
        }
        @Override
        public void onAdError(AdError error) {
        }
    };
    /**
     * 广告状态改变时回调
     */
    void onADStatusChanged();

    /**
     * 广告曝光回调
     */
    void onADExposed();

    /**
     * 广告点击回调
     */
    void onADClicked();
}
