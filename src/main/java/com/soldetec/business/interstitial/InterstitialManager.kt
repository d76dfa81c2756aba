/*
 * Holds one shared instance that asks the ad library's factory to load the hot-launch ad for the
 * "hot_open" placement over a given activity.
 */
package com.soldetec.business.interstitial

import android.app.Activity
import com.ad.adlib.factory.InterstitialAdFactory

/** Shows the hot-launch interstitial over an activity. */
class InterstitialManager private constructor() {
    companion object {
        private val instance = InterstitialManager()

        @JvmStatic
        fun getInstance(): InterstitialManager = instance
    }

    fun showInterstitial(activity: Activity?) {
        // A null activity is ignored, so nothing is requested.
        if (activity == null) return
        // The null callback means no outcome comes back here.
        InterstitialAdFactory.loadHotLaunchAdWithCallback(activity, "hot_open", null)
    }
}
