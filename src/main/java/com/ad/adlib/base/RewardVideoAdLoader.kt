/*
 * Suspends a coroutine until a reward video request ends, and turns the ad SDK's callbacks into
 * one AdResultInfo status. loadAd stamps a route id, checks the AdManager gates, shows the
 * optional dialog, then builds a load-only request. It hands a RewardVideoCallback the
 * continuation, the log bean, a weak activity reference and a shared AtomicBoolean. The callback
 * shows the ad after loading unless the ecpm check blocks it, and records the reward in the flag.
 * It resumes with 0 when dismissed after a reward, 2 when dismissed without one, 1 on error and 3
 * when blocked, while loadAd's gates give -2 or 3; isActive guards keep a later callback from
 * resuming again.
 */
package com.ad.adlib.base

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.AdLogBean
import com.ad.adlib.report.TopOnLogReport
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.dl.AdDownloadConfirmListener
import com.soldetec.business.basic.ads.sdk.client.video.RewardAdController
import com.soldetec.business.basic.ads.sdk.client.video.RewardVideoAdListener3
import com.soldetec.lib.common.utils.ConvertUtils
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class RewardVideoAdLoader {
    /**
     * 加载激励视频广告
     *
     * @param activity     Activity 上下文
     * @param requestInfo  广告请求信息
     * @param dialog       加载对话框
     * @return 广告请求结果
     */
    suspend fun loadAd(
        activity: Activity,
        requestInfo: AdRequestInfo,
        dialog: Dialog?
    ): AdResultInfo<AdRequest> {
        // The coroutine stays suspended until an early return or a RewardVideoCallback method
        // resumes it; if the caller is cancelled, isActive turns false and later callbacks resume
        // nothing.
        return suspendCancellableCoroutine { continuation ->
            requestInfo.routeId = AdManager.generateRouteId()

            // These gates resolve with -2 before any dialog is shown or request is made, so there
            // is nothing to dismiss.
            if (!AdManager.isAdEnabled() || AdManager.isPgTypeBlocked(requestInfo.gameType)) {
                if (continuation.isActive) {
                    continuation.resume(AdResultInfo(-2))
                }
                return@suspendCancellableCoroutine
            }

            // 该广告类型被屏蔽
            if (AdManager.isGameTypeBlocked(requestInfo.pgType)) {
                if (continuation.isActive) {
                    continuation.resume(AdResultInfo(3))
                }
                return@suspendCancellableCoroutine
            }

            dialog?.show()

            val adLogBean = AdLogBean().apply {
                placementId =
                    requestInfo.placementId
                pgType = requestInfo.pgType
                gameType = requestInfo.gameType
                routeId = requestInfo.routeId
            }

            // Only a weak reference crosses the asynchronous load, so the callback does not keep
            // the activity alive; get() may be null by the time the ad loads.
            val activityRef = WeakReference(activity)

            // 创建 AdRequest 对象
            val adRequest =
                AdRequest.Builder(activityRef.get())
                    .setCodeId(requestInfo.placementId)
                    .setOnlyLoadData(true) // 设置只需要预加载 Ad 不需要展示时，可设置此属性为 true
                    .setAdDownloadConfirmListener(AdDownloadConfirmListener.DEFAULT)
                    .build()

            // Shared by onReward and onAdDismissed; it starts false, so a dismissal before
            // onReward yields status 2.
            val rewarded = AtomicBoolean()
            // 加载激励视频广告
            adRequest.loadRewardVideoAd(
                RewardVideoCallback(
                    dialog,
                    adLogBean,
                    requestInfo,
                    continuation,
                    activityRef,
                    rewarded
                )
            )

            // 上报日志
            TopOnLogReport.addTopOnLogBean(adLogBean)
        }
    }

    /**
     * 激励视频回调接口实现
     *
     * @param dialog                加载对话框
     * @param adLogBean             广告日志实体
     * @param requestInfo           广告请求信息
     * @param continuation          协程续体
     * @param activityRef           活动弱引用
     * @param rewarded              是否已获得奖励
     */
    class RewardVideoCallback(
        private val dialog: Dialog?,
        private val adLogBean: AdLogBean,
        private val requestInfo: AdRequestInfo,
        private val continuation: CancellableContinuation<AdResultInfo<AdRequest>>,
        private val activityRef: WeakReference<Activity>,
        private val rewarded: AtomicBoolean
    ) : RewardVideoAdListener3 {

        /**
         * On load, the dialog is closed and the ecpm and network are logged; then the call either
         * resolves with 3 or shows the ad and leaves the coroutine suspended until dismissal or
         * error.
         */
        override fun onAdLoaded(controller: RewardAdController?) {
            dialog?.dismiss()
            // 上报日志
            TopOnLogReport.addErrorLog(adLogBean.apply {
                ecpm = ConvertUtils.parseDouble(controller?.getECPM())
                // When the parameter map lacks SDKADSOURCE, or the controller is null, the id
                // falls back to -1.
                networkFirmId = (controller?.parameter?.get("SDKADSOURCE") ?: -1) as Int
            })

            // A blocked ecpm resolves with 3, and the loaded ad is never shown.
            if (AdManager.isEcpmBlocked(
                    requestInfo.pgType,
                    controller?.ecpm
                )
            ) {
                if (continuation.isActive) {
                    continuation.resume(AdResultInfo(3))
                }
                return
            }
            // AdManager is paused just before showing; in this class only onAdClicked calls resume
            // and only onReward calls release.
            AdManager.pause()
            controller?.showAd(activityRef.get())
        }

        override fun onVideoCached(controller: RewardAdController?) {

        }

        /**
         * Resolves with 1 unless an earlier outcome already resumed the continuation.
         */
        override fun onAdError(error: AdError?) {
            dialog?.dismiss()
            TopOnLogReport.addErrorLog(adLogBean, error)
            if (continuation.isActive) {
                continuation.resume(AdResultInfo(1))
            }
        }

        override fun onAdClicked() {
            TopOnLogReport.addClickLog(adLogBean)
            AdManager.resume()
        }

        override fun onAdDismissed() {
            dialog?.dismiss()
            // Example: onReward then dismissal gives status 0 with adValueParams built from the
            // request and the ecpm logged in onAdLoaded; dismissal with no reward gives status 2
            // and no params.
            val adResultInfo = AdResultInfo<AdRequest>()
            if (rewarded.get()) {
                adResultInfo.apply {
                    status = 0
                    adValueParams =
                        AdManager.buildAdValueParams(requestInfo, adLogBean.ecpm)
                }
            } else {
                adResultInfo.apply {
                    status = 2
                }
            }
            if (continuation.isActive) {
                continuation.resume(adResultInfo)
            }
        }

        override fun onAdShow() {
            // 广告正在展示时的回调
            dialog?.dismiss()
        }

        override fun onAdVideoCompleted() {
        }

        override fun onAdExposure() {
            TopOnLogReport.addImpressionLog(adLogBean)
            dialog?.dismiss()
        }

        /**
         * The flag set here is read only when the ad is dismissed, so a reward counts only if it
         * arrives before dismissal.
         */
        override fun onReward() {
            AdManager.release()
            rewarded.set(true)
        }

        override fun getSkipView(activity: Activity?): View? {
            return null
        }
    }
}
