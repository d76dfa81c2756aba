package com.soldetec.business.basic.ads.sdk.client.feedlist;

/**
 * 信息流广告扩展回调
 */
public interface FeedListAdListener2 extends FeedListAdListener {
    /**
     * 广告二次确认按钮被点击的回调。
     *
     * @param feedAdView 点击的二次确认广告按钮所在信息流的视图
     */
    void onConfirmClicked(AdView feedAdView);

    /**
     * 广告监测到用户的触摸行为
     */
    void onADTouch(AdView adView);
}
