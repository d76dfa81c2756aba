package com.ad.adlib

import com.ad.adlib.AdTestApp.await
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.factory.InterstitialAdFactory
import com.ad.adlib.factory.NativeAdFactory
import com.ad.adlib.factory.SplashAdFactory
import com.ad.adlib.factory.VideoAdFactory
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.view.renderview.CommonBgAdMaterialView
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 5-7 and 9 when the ad networks have no fill, and a reward video closed before its reward. */
@RunWith(RobolectricTestRunner::class)
class AdLibraryFailureTest : AdAppTest() {
    @Test
    fun noFillGivesOneAndEarlyCloseGivesTwo() {
        AdTestApp.servePlugin(backend, app, 3, "fill" to "false")
        assertEquals(1, await { SplashAdFactory.awaitSplashAd(activity, container, "walk") }.status)
        assertEquals(1, await { VideoAdFactory.awaitRewardVideo(activity, "walk") }.status)
        var interstitial: AdResultInfo<AdRequest>? = null
        InterstitialAdFactory.loadHotLaunchAdWithCallback(activity, "walk", object : AdCallback<AdRequest>() {
            override fun onAdLoadCallback(adResultInfo: AdResultInfo<AdRequest>) { interstitial = adResultInfo }
        })
        var native: AdResultInfo<NativeAdData>? = null
        NativeAdFactory.loadNativeAd(activity, null, "walk", CommonBgAdMaterialView(activity), object : AdCallback<NativeAdData>() {
            override fun onAdLoadCallback(adResultInfo: AdResultInfo<NativeAdData>) { native = adResultInfo }
        })
        waitFor { interstitial != null && native != null }
        assertEquals(listOf(1, 1), listOf(interstitial!!.status, native!!.status))

        AdTestApp.servePlugin(backend, app, 4, "fill" to "true", "reward" to "false")
        assertEquals(2, await { VideoAdFactory.awaitRewardVideo(activity, "walk") }.status)
    }
}
