/*
 * Offers callback-style entry points for interstitial ads over the suspend loader inherited from
 * InterstitialLoader. Each method picks a coroutine scope, builds or takes an AdRequestInfo,
 * awaits loadInterstitialAd and passes the result to the callback's onAdLoadCallback. The three
 * fixed-slot methods differ only in the key used both as pgType and for the placement lookup. The
 * general method takes the request info from the caller and does not hand the callback to the
 * loader.
 */
package com.ad.adlib.factory

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ad.adlib.base.InterstitialLoader
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.PlacementIds
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object InterstitialAdFactory :
    InterstitialLoader() {

    /**
     * 热启动插屏广告
     */
    fun loadHotLaunchAdWithCallback(
        activity: Activity,
        gameType: String,
        callback: AdCallback<AdRequest>?
    ) {
        // A ComponentActivity supplies lifecycleScope, so the load is cancelled when the activity
        // is destroyed; any other activity gets a new MainScope that is not tied to its lifecycle.
        val lifecycleScope =
            (activity as? ComponentActivity)?.lifecycleScope
                ?: MainScope()
        lifecycleScope.launch {
            // The arguments are positional here: gameType, then pgType, then placementId, with
            // "insertnormal" serving both as the slot type and as the placement lookup key.
            val adRequestInfo = AdRequestInfo(
                gameType,
                "insertnormal",
                PlacementIds.PlacementIdHolder.getPlacementId("insertnormal")
            )
            // The callback is given to the loader and also receives the final result below.
            val adResult = loadInterstitialAd(
                activity = activity,
                adInfo = adRequestInfo,
                callback = callback
            )
            // This runs only after loadInterstitialAd returns; with a null callback the result is
            // dropped.
            callback?.onAdLoadCallback(
                adResult
            )   // 回调广告结果
        }
    }

    /**
     * 加载全屏广告
     *
     * @param activity              来源活动
     * @param gameType              发起游戏类型
     * @param callback              广告回调
     * */
    fun loadFullScreenAdWithCallback(
        activity: Activity,
        gameType: String,
        callback: AdCallback<AdRequest>?
    ) {
        val lifecycleScope =
            (activity as? ComponentActivity)?.lifecycleScope
                ?: MainScope()
        lifecycleScope.launch {
            // "insertsmall" keys both pgType and the placement lookup, which keeps this slot apart
            // from the hot-launch one.
            val adRequestInfo = AdRequestInfo(
                gameType = gameType,
                pgType = "insertsmall",
                placementId = PlacementIds.PlacementIdHolder.getPlacementId("insertsmall")
            )
            val adResult = loadInterstitialAd(
                activity = activity,
                adInfo = adRequestInfo,
                callback = callback
            )
            callback?.onAdLoadCallback(
                adResult
            )   // 回调广告结果
        }
    }

    /**
     * 加载弹窗关闭全屏广告
     *
     * @param activity              来源活动
     * @param gameType              发起游戏类型
     * @param callback              广告回调
     * */
    fun loadDialogCloseFullScreenAd(
        activity: Activity,
        gameType: String,
        callback: AdCallback<AdRequest>?
    ) {
        val lifecycleScope =
            (activity as? ComponentActivity)?.lifecycleScope
                ?: MainScope()
        lifecycleScope.launch {
            // The same flow as the full-screen method, with only the "insertsmall2" key changed.
            val adRequestInfo = AdRequestInfo(
                gameType = gameType,
                pgType = "insertsmall2",
                placementId = PlacementIds.PlacementIdHolder.getPlacementId("insertsmall2")
            )
            val adResult = loadInterstitialAd(
                activity = activity,
                adInfo = adRequestInfo,
                callback = callback
            )
            callback?.onAdLoadCallback(
                adResult
            )   // 回调广告结果
        }
    }

    /**
     * 加载插屏广告
     *
     * @param activity              活动上下文
     * @param adRequestInfo         广告请求信息
     * @param callback              广告回调
     */
    fun loadInterstitialAdWithCallback(
        activity: Activity,
        adRequestInfo: AdRequestInfo,
        callback: AdCallback<AdRequest>?
    ) {
        val lifecycleScope =
            (activity as? ComponentActivity)?.lifecycleScope
                ?: MainScope()
        lifecycleScope.launch {
            // Unlike the other three methods, the callback is not passed to the loader, so it only
            // gets the result delivered here.
            val adResult = loadInterstitialAd(
                activity = activity,
                adInfo = adRequestInfo
            )
            callback?.onAdLoadCallback(
                adResult
            )   // 回调广告结果
        }
    }
}
