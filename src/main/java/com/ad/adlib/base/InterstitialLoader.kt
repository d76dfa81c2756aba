/*
 * Suspends the caller until one interstitial load finishes or a gate rejects it. Before any
 * request is made, AdManager's checks run in order. The coroutine resumes at once with -2 when ads
 * are off or the first block check hits, or with 3 for the second. Otherwise a fresh AdLogBean and
 * AdRequest are built, and the SDK receives an InterstitialListener that owns the continuation and
 * resumes it later. The route id generated first ties the request info and the log record
 * together.
 */
package com.ad.adlib.base

import android.app.Activity
import android.app.Dialog
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.AdLogBean
import com.ad.adlib.report.TopOnLogReport
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.VideoSettings
import com.soldetec.business.basic.ads.sdk.client.dl.AdDownloadConfirmListener
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class InterstitialLoader {

    suspend fun loadInterstitialAd(
        activity: Activity,
        adInfo: AdRequestInfo,
        loadingDialog: Dialog? = null,
        callback: AdCallback<AdRequest>? = null,
    ): AdResultInfo<AdRequest> {

        // This block runs synchronously on suspension, and each early exit resumes the
        // continuation so the caller does not stay suspended.
        return suspendCancellableCoroutine { continuation ->
            adInfo.routeId = AdManager.generateRouteId()
            //处理开关逻辑
            if (!AdManager.isAdEnabled()) {
                if (continuation.isActive) {
                    // 处理开关逻辑
                    continuation.resume(AdResultInfo(-2))
                }
                return@suspendCancellableCoroutine
            }
            if (AdManager.isPgTypeBlocked(adInfo.gameType)) {
                if (continuation.isActive) {
                    // 处理开关逻辑
                    continuation.resume(AdResultInfo(-2))
                }
                return@suspendCancellableCoroutine
            }
            if (AdManager.isGameTypeBlocked(adInfo.pgType)) {
                if (continuation.isActive) {
                    // 处理开关逻辑
                    continuation.resume(AdResultInfo(3))
                }
                return@suspendCancellableCoroutine
            }
            // The request is built from this weak reference, and get() still returns the activity
            // here because the strong parameter keeps it alive during this call.
            val activityRef = WeakReference(activity)
            // The dialog is shown before the load starts, and the listener dismisses it on error
            // or on load.
            loadingDialog?.apply {
                show()
            }

            val adLogBean = AdLogBean().apply {
                placementId = adInfo.placementId
                pgType = adInfo.pgType
                gameType = adInfo.gameType
                routeId = adInfo.routeId
            }

            val videoSettings = VideoSettings.Builder()
                .setVideoPlayPolicy(1)// 设置视频播放策略
                .setAutoPlayPolicy(1)// 设置自动播放策略
                .setAutoPlayMuted(false)// 设置自动播放静音
                .build();
            // The listener calls showAd itself once onAdLoaded passes the eCPM check.
            val adRequest: AdRequest =
                AdRequest.Builder(activityRef.get())
                    .setCodeId(adInfo.placementId)
                    .setVideoSettings(videoSettings)
                    .setAdDownloadConfirmListener(AdDownloadConfirmListener.DEFAULT)
                    .setSupportVideo(true).setOnlyLoadData(true)
                    .build();
            adRequest.loadInterstitialAd(
                InterstitialListener(
                    adLogBean,
                    loadingDialog,
                    continuation,
                    adInfo,
                    callback
                )
            )


            // The bean is registered after the load call returns. The listener holds the same
            // instance, so the eCPM and network id it fills in later appear in the registered
            // record.
            TopOnLogReport.addTopOnLogBean(adLogBean)
        }


    }

}
