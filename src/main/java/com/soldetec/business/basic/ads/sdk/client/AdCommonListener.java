package com.soldetec.business.basic.ads.sdk.client;

/**
 * 广告通用接口
 * 
 */
public interface AdCommonListener extends AdListeneable {

    /**
     * 广告失败
     */
    public abstract void onAdError(AdError adError);

}
