/*
 * Banner-styled native ad render view: it supplies the banner material layout to BaseNativeAdView
 * and, unlike the other material views here, turns on priorityShowAdIcon.
 */
package com.ad.adlib.view.renderview

import android.content.Context
import android.util.AttributeSet
import com.xiaoxian.adlib.R

class CommonBannerAdMaterialView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet?= null,
    defStyleAttr : Int = 0)
    : BaseNativeAdView(context, attrs, defStyleAttr) {
    init {
        priorityShowAdIcon = true
    }

    override fun getLayoutId(): Int {
        return R.layout.custom_banner_ad_material
    }
}
