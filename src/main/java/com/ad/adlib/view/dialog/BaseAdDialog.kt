/*
 * Base dialog that tries to load a native ad into a subclass-provided render view before it
 * appears. show() launches on the main scope and waits up to 1500 ms for
 * NativeAdFactory.awaitNativeAd, passing the subclass's content and render views, a loading dialog
 * and the request info. It stores any result, then shows the dialog and calls onAdReady.
 * Subclasses read the stored result through getAdResult.
 */
package com.ad.adlib.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.factory.NativeAdFactory
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.PlacementIds
import com.ad.adlib.view.renderview.BaseNativeAdView
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.common.view.dialog.CommonBaseDialog
import com.xiaoxian.adlib.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.launch

abstract class BaseAdDialog(mBaseContext: Context) : CommonBaseDialog(mBaseContext, R.style.AdOrActionDialog) {

    private val baseContext: Context = mBaseContext
    fun getBaseContext(): Context {
        return baseContext
    }

    /**
     * Not reassigned in this class, so this default decides whether show() attempts an ad.
     */
    private var requestInfo: AdRequestInfo =
        AdRequestInfo("", "bignormal", PlacementIds.PlacementIdHolder.getPlacementId("bignormal"))
    fun getRequestInfo(): AdRequestInfo {
        return requestInfo
    }

    private var adCallback: AdCallback<NativeAdData>? = null
    fun getAdCallback(): AdCallback<NativeAdData>? {
        return adCallback
    }

    private var adResult: AdResultInfo<NativeAdData>? = null
    protected fun setAdResult(adResult: AdResultInfo<NativeAdData>?) {
        this.adResult = adResult
    }

    protected fun getAdResult(): AdResultInfo<NativeAdData>? {
        return this.adResult
    }

    /**
     * 子类实现该方法，用于提供 ad renderView
     */
    abstract fun getRenderView(): BaseNativeAdView?

    /**
     * 子类实现该方法，用于提供 ad content view
     */
    abstract fun getAdContentView(): View

    override fun show() {
        // Without a render view, or with an empty game type, the dialog shows at once and
        // onAdReady is not called.
        if (getRenderView() == null || requestInfo.gameType.isEmpty()) {
            super.show()
            return
        }

        // wait up to 1500 ms for the native ad before showing the dialog
        MainScope().launch {
            // On timeout the assignment never runs, so adResult keeps its old value, yet the
            // dialog is still shown.
            withTimeoutOrNull(1500) {
                // Requires the base context to be an Activity for this cast.
                adResult = NativeAdFactory.awaitNativeAd(getBaseContext() as Activity, this@BaseAdDialog,
                    getAdContentView(), requestInfo, getRenderView()!!, LoadingAdDialog(context), adCallback)
            }
            super.show()
            onAdReady()
        }
    }

    open fun onAdReady() {
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }
}
