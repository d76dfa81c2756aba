/*
 * Runs a plug-in update against the backend, then drives each ad type through the installed
 * plug-in. The update must call back with code 1, mark the plug-in loaded, leave plugin.jar in the
 * base directory, and record a plug-in time and an update interval of 3600. Splash, interstitial,
 * reward video and native loads are then issued in that order from one activity, each listener
 * adding to events. The main looper is idled for two seconds before the whole sequence is
 * compared.
 */
package com.soldetec.business.basic.ads.sdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import backend.BackendServer
import com.soldetec.business.basic.ads.sdk.client.AdController
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListNativeAdListener
import com.soldetec.business.basic.ads.sdk.client.interstitial.InterstitialAdListener
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListener2
import com.soldetec.business.basic.ads.sdk.client.video.RewardAdController
import com.soldetec.business.basic.ads.sdk.client.video.RewardVideoAdListener3
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The plug-in update installs the plug-in stand-in from the backend, and loads reach it. */
@RunWith(RobolectricTestRunner::class)
class AdSdkUpdateTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun updateInstallsPluginAndEachLoadReachesIt() {
        AdRequest.init(app, SdkConfiguration.Builder().setPrintLog(true).build())
        // Slot 0 takes the callback's code and slot 1 the value it passes.
        val result = arrayOfNulls<Any>(2)
        val done = CountDownLatch(1)
        AdRequest.update(app, object : AdRequest.UCB() {
            override fun clb(code: Int, ret: Any?): Boolean { result[0] = code; result[1] = ret; done.countDown(); return true }
        })
        // await returns false on timeout, so a missing callback fails here rather than leaving
        // nulls for the checks below.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(1, result[0])
        assertTrue(PluginLoader.getInstance(app).isPluginLoaded)
        assertTrue(java.io.File(AdRequest.getBASEDir(app), "plugin.jar").isFile)
        assertNotEquals(0L, AdRequest.getPTime(app))
        assertEquals(3600L, AdRequest.getUInterval(app))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val events = mutableListOf<String>()
        var splashAd: AdController? = null
        // setOnlyLoadData(true) loads without showing; the listener calls showAd itself and keeps
        // the controller for the check after recycle.
        val splash = AdRequest.Builder(activity).setCodeId("p_open_a").setAdContainer(container).setOnlyLoadData(true).build()
            .loadSplashAd(object : SplashAdListener2() {
                override fun onAdLoaded(c: AdController) {
                    // The event carries the ecpm and the SDKADSOURCE parameter, expected to be
                    // 1500 and 100.
                    events += "splash ${c.ecpm} ${c.parameter.get("SDKADSOURCE")}"; c.showAd(); splashAd = c
                }
                override fun onAdError(error: AdError) { events += "error" }
                override fun onAdExposure() { events += "exposure" }
                override fun onAdShow() { events += "show" }
                override fun onAdClicked() {}
                override fun onAdDismissed() { events += "dismissed" }
                override fun onReward(map: MutableMap<String, Any>?) {}
            })
        AdRequest.Builder(activity).setCodeId("p_full_a").build()
            .loadInterstitialAd(object : InterstitialAdListener by InterstitialAdListener.EMPTY {
                override fun onAdLoaded(ad: AdController) { events += "interstitial"; ad.showAd() }
                override fun onAdDismissed() { events += "closed" }
            })
        AdRequest.Builder(activity).setCodeId("p_reward_a").build()
            .loadRewardVideoAd(object : RewardVideoAdListener3 {
                override fun onAdLoaded(c: RewardAdController) { events += "reward loaded"; c.showAd(activity) }
                override fun onVideoCached(c: RewardAdController) {}
                override fun onReward() { events += "rewarded" }
                override fun getSkipView(a: Activity?) = null
                override fun onAdClicked() {}
                override fun onAdDismissed() {}
                override fun onAdShow() {}
                override fun onAdExposure() {}
                override fun onAdVideoCompleted() {}
                override fun onAdError(error: AdError) { events += "error" }
            })
        // setAdRequestCount(1) asks for one native ad; the event records the list size and the
        // first ad's title.
        AdRequest.Builder(activity).setCodeId("p_native_a").setAdRequestCount(1).build()
            .loadFeedListNativeAd(object : FeedListNativeAdListener {
                override fun onAdLoaded(list: MutableList<NativeAdData>) { events += "native ${list.size} ${list[0].title}" }
                override fun onAdError(error: AdError) { events += "error" }
            })
        // All four loaded events come before any show event, so the show, exposure, dismiss, close
        // and reward callbacks are delivered after showAd returns, during this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("splash 1500 100", "interstitial", "reward loaded", "native 1 Step ad", "show", "exposure",
            "dismissed", "closed", "rewarded"), events)
        assertTrue(splash.recycle())                       // recycles the very ad the load delivered
        // After recycle, the controller handed to onAdLoaded is no longer ready.
        assertFalse(splashAd!!.isReady)
    }
}
