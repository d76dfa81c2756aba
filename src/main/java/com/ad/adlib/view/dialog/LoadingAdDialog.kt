/*
 * Full-screen, wrap-content loading dialog that plays an SVGA animation from assets; BaseAdDialog
 * passes a new instance to NativeAdFactory.awaitNativeAd while an ad loads.
 */
package com.ad.adlib.view.dialog

import android.content.Context
import android.view.ViewGroup
import com.qsmy.svgaplayer.SVGAImageView
import com.qsmy.svgaplayer.utils.SvgaLoader
import com.soldetec.business.common.view.dialog.CommonBaseDialog
import com.xiaoxian.adlib.R

class LoadingAdDialog(context: Context) : CommonBaseDialog(context, R.style.AdOrActionDialog) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_ad_loading
    }

    override fun initViews() {
        // The layout must contain an SVGAImageView with id svg_loading for this lookup to succeed.
        val loadingSvga: SVGAImageView = findViewById(R.id.svg_loading)
        SvgaLoader.loadAsset(loadingSvga, "ad_coin_loading.svga")
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
