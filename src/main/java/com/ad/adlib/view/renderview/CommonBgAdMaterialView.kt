/*
 * Native ad render view whose only customisation is supplying the background-style material layout
 * to BaseNativeAdView through getLayoutId.
 */
package com.ad.adlib.view.renderview

import android.content.Context
import android.util.AttributeSet
import com.xiaoxian.adlib.R

class CommonBgAdMaterialView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet?= null,
    defStyleAttr : Int = 0)
    : BaseNativeAdView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.common_bg_ad_material
    }
}
