/*
 * Loads one feed-list native ad through the ad SDK, renders it into a caller-supplied view and
 * reports the outcome through AdCallback. loadNativeAd launches a coroutine and checks the
 * AdManager switches. It then suspends in fetchNativeAd until FeedListLoadListener resumes it with
 * the first loaded ad or a failure code. Next it suspends in renderNativeAd, which attaches and
 * renders the ad and resumes straight away. NativeAdEventListener stays bound to the rendered ad
 * and sends exposure, click and error events to TopOnLogReport. The result codes used are 0 for
 * success, 1 for no ad, 3 for blocked and -2 for disabled.
 */
package com.ad.adlib.base

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.AdLogBean
import com.ad.adlib.report.TopOnLogReport
import com.ad.adlib.view.renderview.BaseNativeAdView
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.basic.ads.sdk.client.NativeAdListener
import com.soldetec.business.basic.ads.sdk.client.dl.AdDownloadConfirmListener
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListNativeAdListener
import com.soldetec.lib.common.utils.ConvertUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The class keeps no fields, so all per-call state lives in locals and listener instances and one
 * instance can serve several loads.
 */
abstract class BaseNativeAd {

    /**
     * 加载并渲染原生 AD 的方法
     *
     * @param context   当前 Activity 实例，用于广告渲染上下文
     * @param dialog     广告所在的 Dialog（如果适用）
     * @param dialogCloseView 传递给广告渲染的关闭视图
     * @param adRequestInfo   当前广告请求的封装信息对象
     * @param customNativeAdView  用于承载原生广告的自定义视图
     * @param loadingDialog      加载中的提示 Dialog
     * @param callback  广告加载回调接口，用于返回加载结果
     */
    fun loadNativeAd(
        context: Activity,
        dialog: Dialog? = null,
        dialogCloseView: View? = null,
        adRequestInfo: AdRequestInfo,
        customNativeAdView: BaseNativeAdView? = null,
        loadingDialog: Dialog? = null,
        callback: AdCallback<NativeAdData>? = null
    ) {
        // 判断当前上下文是否为 ComponentActivity，如果是则绑定其生命周期作用域，否则使用 MainScope 协程作用域
        val coroutineScope: CoroutineScope = if (context is ComponentActivity) {
            // lifecycleScope cancels this coroutine when the activity is destroyed, which also
            // cancels any pending suspendCancellableCoroutine wait, so onAdLoadCallback is then
            // not called.
            context.lifecycleScope // 使用 ComponentActivity 的 lifecycleScope
        } else {
            // MainScope runs on the main dispatcher but is not tied to the activity's lifecycle.
            MainScope()  // 使用 MainScope 为广告提供协程作用域
        }
        // Both scopes dispatch on the main thread, so showing and dismissing dialogs and touching
        // views inside this block happens on the UI thread.
        coroutineScope.launch {
            // 用于存储广告加载结果，封装成结构体
            var adResult = AdResultInfo<NativeAdData>(1)
            // 判断广告是否被允许展示
            if (AdManager.isAdEnabled() && !AdManager.isPgTypeBlocked(adRequestInfo.gameType)) {
                // 检测是否禁止当前广告服务类型
                if (AdManager.isGameTypeBlocked(adRequestInfo.pgType)) {
                    // Code 3 returns before the loading dialog is shown or any request is built.
                    adResult = AdResultInfo(3)
                } else {
                    // 构造成使用弱引用封装 activity 实例
                    val wkContext = WeakReference(context)
                    // Shown before the request and dismissed further down only after both the
                    // fetch and the render have resumed.
                    loadingDialog?.show()
                    // 生成广告请求路由标识 routeId
                    adRequestInfo.routeId = AdManager.generateRouteId()
                    // 构建广告请求对象
                    val adRequest: AdRequest = AdRequest.Builder(wkContext.get())
                        .setCodeId(adRequestInfo.placementId) // 设置广告位 ID
                        .setAdDownloadConfirmListener(AdDownloadConfirmListener.DEFAULT) // 设置下载确认时的监听器
                        .setAdRequestCount(1) // 封装请求的广告数量为一条
                        .build()

                    // 调用方法执行广告加载操作
                    val adResultInfo = fetchNativeAd(adRequest, adRequestInfo)
                    // 如果广告状态正常，提取广告对象
                    val nativeAdData =
                        if (adResultInfo.status == 0) adResultInfo.ad else {
                            // A failing fetch code, for example 1 from FeedListLoadListener, is
                            // passed on unchanged to the callback.
                            adResult = adResultInfo
                            null
                        }
                    // Rendering and the extra log run only when the fetch returned status 0
                    // together with a non-null ad.
                    nativeAdData?.let { data ->
                        // 封装广告埋点数据信息
                        val adLogBean = AdLogBean().apply {
                            placementId = adRequestInfo.placementId
                            pgType = adRequestInfo.pgType
                            gameType = adRequestInfo.gameType
                            routeId = adRequestInfo.routeId
                            // 封装有效 eCPM 值（价格）
                            ecpm = ConvertUtils.parseDouble(data.ecpm)
                            // 尝试获取广告来源的 AD 平台 ID
                            networkFirmId = (data.parameter?.get("SDKADSOURCE") ?: -1) as Int
                        }
                        // 调用方法对广告进行展示渲染，并在结束时更新回调结果
                        adResult = renderNativeAd(
                            wkContext.get()!!,
                            dialog,
                            dialogCloseView,
                            data,
                            adRequestInfo,
                            customNativeAdView,
                            adLogBean,
                            callback
                        )
                        // 上报广告统计数据
                        TopOnLogReport.addErrorLog(adLogBean)
                    }
                    // 关闭 Loading 视图
                    loadingDialog?.dismiss()
                }
            } else {
                // Code -2 covers both the global disable switch and a blocked gameType.
                adResult = AdResultInfo(-2) // 广告被禁用或当前类型被屏蔽
            }
            // 广告加载完成后执行回调通知
            callback?.onAdLoadCallback(adResult)
        }
    }

    /**
     * Resumes with code 3 when AdManager blocks the ad's eCPM for this pgType, leaving the view
     * untouched. Otherwise it renders into nativeAdView if one is given and resumes with status 0
     * and the ad, even when no view was supplied.
     */
    private suspend fun renderNativeAd(
        activity: Activity,
        dialog: Dialog?,
        renderView: View?,
        adData: NativeAdData?,
        adRequestInfo: AdRequestInfo?,
        nativeAdView: BaseNativeAdView?,
        mAdLogBean: AdLogBean,
        adCallback: AdCallback<NativeAdData>?
    ): AdResultInfo<NativeAdData> = suspendCancellableCoroutine { continuation ->
        // 判断广告数据对象是否为空，若为空直接返回
        if (adData == null) return@suspendCancellableCoroutine
        // 判断如果当前eCPM被配置屏蔽策略阻止展示广告
        if (AdManager.isEcpmBlocked(adRequestInfo?.pgType, adData.ecpm)) {
            // The isActive check avoids resuming after cancellation or resuming a second time.
            if (continuation.isActive) {
                continuation.resume(AdResultInfo(3))
            }
        } else {
            nativeAdView?.apply {
                // 设置广告视图组状态为可见，并清除其之前可能存在的子视图
                visibility = View.VISIBLE
                // Clears views left from an earlier ad so only the new ad is shown in this
                // container.
                removeAllViews()
                // 绑定广告渲染所需的上下文或者Dialog
                dialog?.let { adData.attach(it) } ?: adData.attach(activity)
                // 设置广告事件监听器并开始实际渲染广告视图逻辑
                renderAd(
                    activity, renderView, adData,
                    NativeAdEventListener(mAdLogBean, adRequestInfo, adData, adCallback)
                )
                updateCloseCountdown(3)
            }

            // 构造广告结果信息对象，并标记为成功状态
            val adResultInfo = AdResultInfo<NativeAdData>()
            // This result replaces adResult in loadNativeAd and is what onAdLoadCallback receives.
            adResultInfo.status = 0
            adResultInfo.ad = adData
            if (continuation.isActive) {
                continuation.resume(adResultInfo)
            }
        }
    }

    /**
     * It receives the log bean built in loadNativeAd, which already holds ecpm and networkFirmId,
     * so impression, click and error logs carry those values.
     */
    class NativeAdEventListener(
        private val mAdLogBean: AdLogBean,
        private val adRequestInfo: AdRequestInfo?,
        private val adData: NativeAdData,
        private val adCallback: AdCallback<NativeAdData>?

    ) : NativeAdListener {
        override fun onADExposed() {
            TopOnLogReport.addImpressionLog(mAdLogBean)
            // A fresh result is built for each exposure, with adValueParams derived from the
            // request info and the parsed eCPM. onAdShow is separate from onAdLoadCallback, which
            // fires once rendering has been set up.
            AdResultInfo<NativeAdData>().apply {
                status = 0
                adValueParams =
                    AdManager.buildAdValueParams(
                        adRequestInfo,
                        ConvertUtils.parseDouble(adData.ecpm)
                    )
                adCallback?.onAdShow(this)
            }
        }

        override fun onADClicked() {
            TopOnLogReport.addClickLog(mAdLogBean)
        }

        /**
         * Status changes are ignored.
         */
        override fun onADStatusChanged() {
        }

        override fun onAdError(error: AdError?) {
            TopOnLogReport.addErrorLog(mAdLogBean, error)
        }
    }

    /**
     * The result code comes from FeedListLoadListener, which is the only place that resumes this
     * wait.
     */
    private suspend fun fetchNativeAd(
        adRequest: AdRequest?,
        adRequestInfo: AdRequestInfo
    ): AdResultInfo<NativeAdData> {
        // 初始化广告统计信息对象，设置广告位ID
        val adLogBean = AdLogBean().apply {
            placementId = adRequestInfo.placementId
            pgType = adRequestInfo.pgType
            gameType = adRequestInfo.gameType
            routeId = adRequestInfo.routeId
        }
        // The log bean here has no ecpm yet because no ad exists at this point. It is reported
        // once the load call returns, whatever the outcome of the load.
        return suspendCancellableCoroutine { continuation ->
            adRequest?.loadFeedListNativeAd(
                FeedListLoadListener(
                    continuation,
                    adLogBean
                )
            )
            // 上报广告统计数据
            TopOnLogReport.addTopOnLogBean(adLogBean)
        }

    }

    /**
     * It holds the continuation from fetchNativeAd and resumes it exactly once, either from
     * onAdLoaded or from onAdError, whichever is called first while it is still active.
     */
    class FeedListLoadListener(
        private val continuation: CancellableContinuation<AdResultInfo<NativeAdData>>, // 协程挂起时保存的回调上下文，用于恢复协程执行
        private val adLogBean: AdLogBean
    ) : FeedListNativeAdListener {

        override fun onAdLoaded(list: MutableList<NativeAdData>?) {
            // A null list and an empty list both map to code 1.
            if (list.isNullOrEmpty()) {
                // 如果回调未返回广告数据，则恢复协程并设置状态码为1（表示无广告）
                if (continuation.isActive) {
                    continuation.resume(AdResultInfo(1))
                }
            } else {
                // 成功加载到了广告数据，恢复协程并将广告数据封装返回
                // 状态码为0表示成功，同时携带第一条广告数据
                if (continuation.isActive) {
                    // Only the first ad is used, which matches the request count of 1 set in
                    // loadNativeAd.
                    continuation.resume(AdResultInfo(0, ad = list[0]))
                }
            }
        }

        override fun onAdError(error: AdError?) {
            // The error is logged before the active check, so it is recorded even if the coroutine
            // has already been cancelled.
            TopOnLogReport.addErrorLog(adLogBean, error)
            // 广告加载失败，记录错误日志后恢复协程并设置状态码为1（表示无广告）
            if (continuation.isActive) {
                continuation.resume(AdResultInfo(1))
            }
        }

    }

}
