package com.soldetec.business.basic.ads.sdk.client.feedlist;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;

import java.util.List;

/**
 * 信息流广告回调接口
 */
public interface FeedListAdListener extends AdCommonListener {
    void onAdLoaded(List<AdView> list);
}
