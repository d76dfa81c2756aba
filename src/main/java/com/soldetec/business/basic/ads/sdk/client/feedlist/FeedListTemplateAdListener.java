/*
 * Callback contract for template feed ads: onAdLoaded delivers the list of loaded AdView objects,
 * and onAdError is inherited. EMPTY implements both callbacks by only writing an info log.
 */
package com.soldetec.business.basic.ads.sdk.client.feedlist;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

import java.util.List;

/**
 * 信息流模板广告回调接口
 */
public interface FeedListTemplateAdListener extends AdCommonListener {
    FeedListTemplateAdListener EMPTY = new FeedListTemplateAdListener() {
        static final String TAG = "FeedListTemplateAdListener";

        @Override
        public void onAdLoaded(List<AdView> list) {
            CLTLG.i(TAG, "onAdLoaded enter");
        }

        @Override
        public void onAdError(AdError error) {
            // A null error is logged as "empty" instead of being dereferenced.
            CLTLG.i(TAG, "onAdError = " + (error != null ? error.toString() : "empty"));
        }
    };

    /**
     * 信息流模板广告加载成功回调
     *
     * @param list 返回的广告数量组成的AdView列表
     */
    void onAdLoaded(List<AdView> list);
}
