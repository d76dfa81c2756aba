/*
 * Native ad render view that only supplies the bottom-style material layout to BaseNativeAdView;
 * all other behaviour comes from the base class.
 */
package com.ad.adlib.view.renderview

import android.content.Context
import android.util.AttributeSet
import com.xiaoxian.adlib.R

class CommonBottomAdMaterialView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet?= null,
    defStyleAttr : Int = 0)
    : BaseNativeAdView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.common_bottom_ad_material
    }
}
