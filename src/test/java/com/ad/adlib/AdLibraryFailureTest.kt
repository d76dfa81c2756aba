package com.ad.adlib

import com.ad.adlib.AdTestApp.await
import com.ad.adlib.factory.SplashAdFactory
import com.ad.adlib.factory.VideoAdFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Splash, interstitial, native and reward ads when the ad networks have no fill, and a reward video closed before its reward. */
@RunWith(RobolectricTestRunner::class)
class AdLibraryFailureTest : AdAppTest() {
    @Test
    fun noFillGivesOneAndEarlyCloseGivesTwo() {
        AdTestApp.servePlugin(backend, app, 3, "fill" to "false")
        assertEquals(1, await { SplashAdFactory.awaitSplashAd(activity, container, "walk") }.status)
        assertEquals(1, await { VideoAdFactory.awaitRewardVideo(activity, "walk") }.status)
        assertEquals(listOf(1, 1), interstitialAndNativeStatus())

        AdTestApp.servePlugin(backend, app, 4, "fill" to "true", "reward" to "false")
        assertEquals(2, await { VideoAdFactory.awaitRewardVideo(activity, "walk") }.status)
    }
}
