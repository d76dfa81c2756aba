package com.soldetec.business.basic.ads.sdk.client.video;

/**
 * Adds cache, load and reward callbacks that pass the reward controller; onReward here takes no
 * arguments.
 */
public interface RewardVideoAdListener3 extends RewardVideoAdListener2 {
    /**
     * 激励视频缓存完成回调
     *
     * @param controller 广告控制器
     */
    void onVideoCached(RewardAdController controller);

    /**
     * 广告加载成功回调函数
     *
     * @param controller 广告控制器
     */
    void onAdLoaded(RewardAdController controller);

    /**
     * 用户获得奖励
     */
    void onReward();

}
