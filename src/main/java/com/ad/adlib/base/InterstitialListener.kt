/*
 * Connects the ad SDK's interstitial callbacks to a suspended caller and to an optional
 * AdCallback. InterstitialLoader builds one listener per load, and it holds that load's
 * continuation, log record, request info and dialog. Each resume is guarded by isActive: status 1
 * on error, 3 when the eCPM check rejects the ad, or 0 with encoded value params after showAd is
 * called. Exposure and dismiss events report through the callback rather than the continuation,
 * and reuse the eCPM that onAdLoaded stored on adLogBean.
 */
package com.ad.adlib.base

import android.app.Dialog
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.AdLogBean
import com.ad.adlib.report.TopOnLogReport
import com.soldetec.business.basic.ads.sdk.client.AdController
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.interstitial.InterstitialAdListener
import com.soldetec.lib.common.utils.ConvertUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InterstitialListener(
    private val adLogBean: AdLogBean,
    private val loadingDialog: Dialog?,
    private val continuation: CancellableContinuation<AdResultInfo<AdRequest>>,
    private val adInfo: AdRequestInfo,
    private val callback: AdCallback<AdRequest>?
) : InterstitialAdListener {

    override fun onAdClicked() {
        TopOnLogReport.addClickLog(adLogBean)
    }

    override fun onAdError(error: AdError) {
        TopOnLogReport.addErrorLog(adLogBean, error)
        loadingDialog?.run {
            dismiss()
        }
        // The SDK may report an error after the continuation was already resumed or cancelled, and
        // resuming twice throws, so the isActive check guards the resume.
        if (continuation.isActive) {
            continuation.resume(AdResultInfo(1))
        }

    }

    override fun onAdLoaded(adController: AdController?) {
        loadingDialog?.run {
            dismiss()
        }
        // The eCPM is stored on the log bean so that onAdExposure and onAdDismissed can build
        // value params without the controller.
        adLogBean.ecpm = ConvertUtils.parseDouble(adController?.getECPM())
        // This falls back to -1 when the controller or its parameter map is null, or when the key
        // is absent.
        val networkFirmId = adController?.getParameter()?.get("SDKADSOURCE") ?: -1

        adLogBean.networkFirmId = networkFirmId as Int
        TopOnLogReport.addErrorLog(adLogBean)
        // A blocked ad is never shown, and the caller receives status 3 instead.
        if (AdManager.isEcpmBlocked(adInfo.pgType, adController?.getECPM())) {
            // 处理开关逻辑
            if (continuation.isActive) {
                continuation.resume(AdResultInfo(3))
            }
            return
        }
        // The ad is shown before the caller resumes, so status 0 means that show was requested.
        // The exposure arrives later through onAdExposure.
        adController?.showAd()
        if (continuation.isActive) {
            val adResult = AdResultInfo<AdRequest>(
                0, AdManager.buildAdValueParams(
                    adInfo,
                    ConvertUtils.parseDouble(adController?.getECPM())
                )
            )
            continuation.resume(adResult)
        }


    }

    override fun onAdShow() {

    }

    override fun onAdExposure() {
        TopOnLogReport.addImpressionLog(adLogBean)
        // The result is built fresh for each event, with status 0 and the eCPM captured at load
        // time. For example, an eCPM of 12.5 yields biddingprice "12.5" inside the encrypted
        // params.
        val adResult = AdResultInfo<AdRequest>()
        adResult.status = 0
        adResult.adValueParams = (
            AdManager.buildAdValueParams(
                adInfo,
                adLogBean.ecpm
            )
        )
        callback?.onAdShow(adResult)

    }

    override fun onAdDismissed() {
        val adResult = AdResultInfo<AdRequest>()
        adResult.status = 0
        adResult.adValueParams = (
            AdManager.buildAdValueParams(
                adInfo,
                adLogBean.ecpm
            )
        )
        callback?.onAdClose(adResult)

    }

    override fun onAdVideoPlay() {

    }

    override fun onAdVideoComplete() {

    }


    override fun onReward(map: MutableMap<String, Any>?) {

    }


}
