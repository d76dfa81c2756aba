package com.soldetec.business.interstitial

import android.app.Activity
import com.ad.adlib.factory.InterstitialAdFactory
import com.soldetec.common.manager.AdManager

/** Shows the hot-launch interstitial over an activity, unless the app's switch has ads paused. */
class InterstitialManager private constructor() {
    companion object {
        private val instance = InterstitialManager()

        @JvmStatic
        fun getInstance(): InterstitialManager = instance
    }

    fun showInterstitial(activity: Activity?) {
        if (activity == null || AdManager.controller.isPaused()) return
        InterstitialAdFactory.loadHotLaunchAdWithCallback(activity, "hot_open", null)
    }
}
