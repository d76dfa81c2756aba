package com.soldetec.business.basic.ads.sdk.client.feedlist;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.NativeAdData;

import java.util.List;

/**
 * 信息流原生（自渲染）广告回调接口
 */
public interface FeedListNativeAdListener extends AdCommonListener {
    void onAdLoaded(List<NativeAdData> list);
}
