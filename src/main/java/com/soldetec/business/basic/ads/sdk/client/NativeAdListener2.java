/*
 * Adds touch, confirm-click and cancel-click callbacks to the native ad listener.
 */
package com.soldetec.business.basic.ads.sdk.client;

public interface NativeAdListener2 extends NativeAdListener {

    /**
     * 触摸回调
     */
    void  onADTouch();

    /**
     * 确认点击回调
     */
    void  onConfirmClicked();

    /**
     * 取消点击回调
     */
    void  onCancelClicked();

}
