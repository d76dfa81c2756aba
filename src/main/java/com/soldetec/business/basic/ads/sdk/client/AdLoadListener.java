/*
 * Callback for ad material loading, with one success path and one error path; EMPTY ignores both,
 * so a caller that does not care can pass it instead of null.
 */
package com.soldetec.business.basic.ads.sdk.client;

/**
 * 广告加载监听
 *
 */
public interface AdLoadListener {

    /**
     * 素材加载完成
     */
    public abstract void onLoadCompleted();

    /**
     * 失败
     */
    public abstract void onLoadError(AdError adError);

    public final static AdLoadListener EMPTY = new AdLoadListener() {

        @Override
        public void onLoadError(AdError adError) {

        }

        @Override
        public void onLoadCompleted() {

        }
    };

}
