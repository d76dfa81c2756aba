/*
 * Loads and shows a splash ad as one suspending call. awaitSplashAd builds the request and a log
 * record, checks the ad switches, and only then starts the load. The listener logs errors, clicks
 * and impressions and applies an eCPM check once data arrives. It then shows the ad on the
 * container's thread and resumes the caller when the ad is skipped, dismissed or fails. Every
 * resume is guarded by isActive, so only the first outcome reaches the caller.
 */
package com.ad.adlib.factory

import android.app.Activity
import android.widget.FrameLayout
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdManager
import com.ad.adlib.manager.PlacementIds.PlacementIdHolder
import com.ad.adlib.report.AdLogBean
import com.ad.adlib.report.TopOnLogReport
import com.soldetec.business.basic.ads.sdk.client.AdController
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.dl.AdDownloadConfirmListener
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListener2
import com.soldetec.lib.common.utils.ConvertUtils
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 开屏广告工厂
 */
object SplashAdFactory {

    /**
     * Result codes: -2 ads off or page blocked, 3 blocked by type or eCPM, 1 load error or no
     * container, 0 skipped or dismissed. onFinish fires only on the two early exits.
     */
    suspend fun awaitSplashAd(
        activity: Activity,
        flAdContent: FrameLayout?,
        gameType: String,
        onFinish: OnFinishCallback? = null
    ): AdResultInfo<AdRequest> {
        val adRequestInfo = AdRequestInfo(
            gameType = gameType,
            pgType = "open",
            placementId = PlacementIdHolder.getPlacementId("open"),
            bidId = "",
            tmax = 18000
        )
        // Each call gets a fresh route id. It is copied into the log record below, so the load,
        // impression, click and error entries of one request share it.
        adRequestInfo.routeId = AdManager.generateRouteId()
        // 获取广告
        val activityRef = WeakReference(activity)
        // The request asks only for ad data, with a 10000 ms timeout. The ad is displayed later,
        // through showAd in onAdLoaded, after the eCPM check passes.
        val adRequest = AdRequest.Builder(activityRef.get())
            .setCodeId(adRequestInfo.placementId)
            .setAdContainer(flAdContent)
            .setOnlyLoadData(true)
            .setAdDownloadConfirmListener(AdDownloadConfirmListener.DEFAULT)
            .setTimeoutMs(10000)
            .build()

        val adLogBean = AdLogBean().apply {
            this.placementId = adRequestInfo.placementId
            this.pgType = adRequestInfo.pgType
            this.gameType = adRequestInfo.gameType
            this.routeId = adRequestInfo.routeId
        }
        return suspendCancellableCoroutine { cont ->
            // 广告未开启
            if (!AdManager.isAdEnabled() || AdManager.isPgTypeBlocked(gameType)) {
                if (cont.isActive) {
                    cont.resume(AdResultInfo(-2))
                }
                onFinish?.onFinish()
                return@suspendCancellableCoroutine
            }

            // A blocked ad type resumes with 3 without requesting an ad.
            if (AdManager.isGameTypeBlocked(adRequestInfo.pgType)) {
                if (cont.isActive) {
                    cont.resume(AdResultInfo(3))
                }
                onFinish?.onFinish()
                return@suspendCancellableCoroutine
            }
            // 广告请求
            adRequest.loadSplashAd(object : SplashAdListener2() {
                override fun onReward(info: MutableMap<String, Any>?) {
                }

                override fun onAdShow() {
                }

                override fun onAdLoaded(adController: AdController?) {
                    // The eCPM string is parsed to a double for the log. The source id is read
                    // from the SDKADSOURCE parameter, falling back to -1 when the controller or
                    // the key is missing.
                    adLogBean.ecpm = ConvertUtils.parseDouble(adController?.ecpm)
                    adLogBean.networkFirmId = (adController?.parameter?.get("SDKADSOURCE") ?: -1) as Int
                    TopOnLogReport.addErrorLog(adLogBean)
                    // A blocked eCPM resumes with 3 and returns before showAd, so the loaded ad is
                    // never displayed.
                    val isEcpmBlock = AdManager.isEcpmBlocked(adRequestInfo.pgType, adController?.ecpm)
                    if (isEcpmBlock) {
                        if (cont.isActive) {
                            cont.resume(AdResultInfo(3))
                        }
                        return
                    }
                    // Posted to the container's UI thread; with a null container there is nowhere to
                    // show the ad, and the request ends as an error.
                    flAdContent?.post {
                        adController?.showAd()
                    } ?: run { if (cont.isActive) cont.resume(AdResultInfo(1)) }
                }

                override fun onAdError(error: AdError) {
                    TopOnLogReport.addErrorLog(adLogBean, error)
                    if (cont.isActive) {
                        cont.resume(AdResultInfo(1))
                    }
                }

                override fun onAdSkip() {
                    if (cont.isActive) {
                        cont.resume(AdResultInfo(0))
                    }
                }

                override fun onAdClicked() {
                    TopOnLogReport.addClickLog(adLogBean)
                }

                override fun onAdExposure() {
                    TopOnLogReport.addImpressionLog(adLogBean)
                }

                // Skip and dismiss both resume with 0. Whichever comes first wins, and the
                // isActive guard ignores the other.
                override fun onAdDismissed() {
                    if (cont.isActive) {
                        cont.resume(AdResultInfo(0))
                    }
                }

                override fun onAdTick(millisUntilFinished: Long) {
                }

            })
            // 记录一条广告日志
            TopOnLogReport.addTopOnLogBean(adLogBean)
        }
    }

    /**
     * Lets callers learn that the splash flow ended at an early exit, without waiting on the
     * suspended result.
     */
    interface OnFinishCallback {
        fun onFinish()
    }
}
