package com.soldetec.business.basic.ads.sdk.client;

/**
 * 广告事件拦截器
 */
public interface AdEventInterceptor {
    /**
     * @return 是否拦截
     */
    boolean interceptEvent(String event, Object feedbackUrl, Object tagId, Object outParam);

}
