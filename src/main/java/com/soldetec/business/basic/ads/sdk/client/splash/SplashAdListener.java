/*
 * Defines the callbacks a splash ad reports to its host: error, exposure, show, click, dismissal
 * and reward, each as a separate method. The shared EMPTY instance implements every callback by
 * passing only a short fixed message under its TAG to CLTLG.i. Callers can therefore hold EMPTY
 * instead of null and invoke any callback without a null check.
 */
package com.soldetec.business.basic.ads.sdk.client.splash;

import com.soldetec.business.basic.ads.sdk.client.AdCommonListener;
import com.soldetec.business.basic.ads.sdk.client.AdError;
import com.soldetec.business.basic.ads.sdk.client.l.CLTLG;

import java.util.Map;

/**
 * 开屏广告监听器
 */
public interface SplashAdListener extends AdCommonListener {

	/**
	 * 广告出现错误
	 *
	 * @param error 错误信息
	 */
	@Override
	void onAdError(AdError error);

	/**
	 * 广告曝光
	 */
	void onAdExposure();

	/**
	 * 广告展示
	 */
	void onAdShow();

	/**
	 * 广告被点击
	 */
	void onAdClicked();

	/**
	 * 广告被关闭
	 */
	void onAdDismissed();

	/**
	 * 用户获得奖励
	 *
	 * @param map 存放的是键值对
	 */
	void onReward(Map<String, Object> map);

	/**
	 * 用于避免空指针的空实现对象
	 */
	SplashAdListener EMPTY = new SplashAdListener() {

		static final String TAG = "SLSADEYLSN";

		@Override
		public void onAdError(AdError error) {
			// A null error becomes the text "empty" instead of being dereferenced.
			CLTLG.i(TAG, "ONADER = " + (error != null ? error.toString() : "empty"));
		}

		@Override
		public void onAdExposure() {
			CLTLG.i(TAG, "ONADEPS enter");
		}

		@Override
		public void onAdShow() {
			CLTLG.i(TAG, "ONADSW enter");
		}

		@Override
		public void onAdClicked() {
			CLTLG.i(TAG, "ONADCD enter");
		}

		@Override
		public void onAdDismissed() {
			CLTLG.i(TAG, "ONADDD enter");
		}

		@Override
		public void onReward(Map<String, Object> map) {
			CLTLG.i(TAG, "ONREWARD enter");
		}

	};
}
