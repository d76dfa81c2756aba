/*
 * Builds native ad requests and passes them to the inherited loadNativeAd of BaseNativeAd.
 * loadNativeAd fixes the page type, looks up its placement id and delegates. awaitNativeAd wraps
 * the same loader in a suspending call that resumes with the load result and forwards each
 * callback to the caller's optional listener.
 */
package com.ad.adlib.factory

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.ad.adlib.base.BaseNativeAd
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.PlacementIds.PlacementIdHolder
import com.ad.adlib.view.renderview.BaseNativeAdView
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 原生广告工厂
 */
object NativeAdFactory : BaseNativeAd() {

    fun loadNativeAd(
        context: Activity,
        dialog: Dialog? = null,
        gameType: String,
        nativeAdView: BaseNativeAdView?,
        callBack: AdCallback<NativeAdData>? = null,
    ) {
        // The page type is fixed here, so every ad requested through this entry point uses the
        // bignormal placement, whatever view or game type the caller passes.
        val pgType = "bignormal"
        val adRequestInfo = AdRequestInfo(
            gameType = gameType,
            pgType = pgType,
            placementId = PlacementIdHolder.getPlacementId(pgType)
        )

        loadNativeAd(context, dialog, customNativeAdView = nativeAdView, adRequestInfo = adRequestInfo, callback = callBack)
    }

    /** suspendCancellableCoroutine 挂起函数 **/
    suspend fun awaitNativeAd(
        activity: Activity,
        dialog: Dialog?,
        nativeAdContainer: View?,
        adRequestInfo: AdRequestInfo,
        nativeAdView: BaseNativeAdView,
        adLoadingDialog: Dialog?,
        callBack: AdCallback<NativeAdData>?,
    ): AdResultInfo<NativeAdData> = suspendCancellableCoroutine { cont ->
        loadNativeAd(
            activity, dialog, nativeAdContainer, adRequestInfo, nativeAdView, adLoadingDialog, object : AdCallback<NativeAdData>() {
                // The caller's callback runs before the coroutine resumes. The isActive check
                // stops a later load callback, or a cancelled await, from resuming a second time,
                // which would throw.
                override fun onAdLoadCallback(resultInfo: AdResultInfo<NativeAdData>) {
                    callBack?.onAdLoadCallback(resultInfo)
                    if (cont.isActive) {
                        cont.resume(resultInfo)
                    }
                }

                override fun onAdShow(resultInfo: AdResultInfo<NativeAdData>) {
                    callBack?.onAdShow(resultInfo)
                    // The loading dialog is closed when the ad is shown, not when it loads.
                    adLoadingDialog?.dismiss()
                }

                override fun onAdClose(resultInfo: AdResultInfo<NativeAdData>) {
                    callBack?.onAdClose(resultInfo)
                }
            }
        )
    }
}
