package com.soldetec.business.basic.ads.sdk.client.splash;

import com.soldetec.business.basic.ads.sdk.client.AdController;

/**
 * 开屏广告监听器的扩展，增加加载、倒计时和跳过回调，默认空实现
 */
public abstract class SplashAdListener2 implements SplashAdListener {

    /**
     * 广告加载完成
     */
    public void onAdLoaded(AdController rwadctr) {
    }
    

	/**
	 * 倒计时回调
	 *
	 * @param millis 剩余时间
	 */
	public void onAdTick(long millis) {
	}
    
    /**
     * 广告被跳过
     */
    public void onAdSkip(){
    	
    }
}
