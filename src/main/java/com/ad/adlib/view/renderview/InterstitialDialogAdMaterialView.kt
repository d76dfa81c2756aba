/*
 * Native ad render view for interstitial dialogs; it only overrides getLayoutId to supply the
 * interstitial dialog material layout to BaseNativeAdView.
 */
package com.ad.adlib.view.renderview

import android.content.Context
import android.util.AttributeSet
import com.xiaoxian.adlib.R

class InterstitialDialogAdMaterialView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet?= null,
    defStyleAttr : Int = 0)
    : BaseNativeAdView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return R.layout.interstitial_dialog_material
    }
}
