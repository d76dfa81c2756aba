/*
 * Drives the ad library end to end against the backend and plug-in that AdAppTest starts: splash,
 * every interstitial entry point, native ads in each material view, a dialog that waits for its
 * ad, reward video, and AdManager's value params, route ids and placement ids. A Recorder callback
 * collects show and close events and the last load result. waitFor and idle advance the main
 * looper until the asynchronous loads and shows finish, so each assertion runs only after the
 * callbacks it checks.
 */
package com.ad.adlib

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.widget.TextView
import com.ad.adlib.AdTestApp.await
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.factory.InterstitialAdFactory
import com.ad.adlib.factory.NativeAdFactory
import com.ad.adlib.factory.SplashAdFactory
import com.ad.adlib.factory.VideoAdFactory
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.AdManager
import com.ad.adlib.manager.PlacementIds.PlacementIdHolder
import com.ad.adlib.view.dialog.BaseAdDialog
import com.ad.adlib.view.dialog.LoadingAdDialog
import com.ad.adlib.view.renderview.BaseNativeAdView
import com.ad.adlib.view.renderview.CommonBannerAdMaterialView
import com.ad.adlib.view.renderview.CommonBgAdMaterialView
import com.ad.adlib.view.renderview.CommonBottomAdMaterialView
import com.ad.adlib.view.renderview.InterstitialDialogAdMaterialView
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.crypto.BeinasongCrypto
import com.xiaoxian.adlib.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad library over the SDK with the plug-in stand-in installed by the app's start. */
@RunWith(RobolectricTestRunner::class)
class AdLibraryTest : AdAppTest() {
    /**
     * Each show event records whether the result carried value params, so "show true" means the
     * shown ad had them. A later load result replaces an earlier one.
     */
    private class Recorder<T> : AdCallback<T>() {
        val events = mutableListOf<String>()
        var loaded: AdResultInfo<T>? = null
        override fun onAdShow(adResultInfo: AdResultInfo<T>) { events += "show ${adResultInfo.adValueParams != null}" }
        override fun onAdClose(adResultInfo: AdResultInfo<T>) { events += "close" }
        override fun onAdLoadCallback(adResultInfo: AdResultInfo<T>) { loaded = adResultInfo }
    }

    @Test
    fun splashAdIsShownThenEnds() {
        val result = await { SplashAdFactory.awaitSplashAd(activity, container, "walk") }
        assertEquals(0, result.status)
        assertEquals(0, container.childCount)     // the plug-in's splash view came and went
        // With a null container the splash cannot be placed, and status 1 comes back instead of 0.
        assertEquals(1, await { SplashAdFactory.awaitSplashAd(activity, null, "walk") }.status)   // nowhere to show it
    }

    @Test
    fun eachInterstitialEntryPointShowsItsAd() {
        // Index 3 is the general entry point, and the loop below treats it differently from the
        // three full-screen ones.
        val entries = listOf<(Recorder<AdRequest>) -> Unit>(
            { InterstitialAdFactory.loadHotLaunchAdWithCallback(activity, "walk", it) },
            { InterstitialAdFactory.loadFullScreenAdWithCallback(activity, "walk", it) },
            { InterstitialAdFactory.loadDialogCloseFullScreenAd(activity, "walk", it) },
            { InterstitialAdFactory.loadInterstitialAdWithCallback(activity, AdRequestInfo("walk", "insertnormal", "p_insert"), it) },
        )
        for ((i, entry) in entries.withIndex()) {
            val recorder = Recorder<AdRequest>()
            entry(recorder)
            // The three full-screen entry points finish only after their ad closes. The general
            // one is done as soon as its load result arrives.
            waitFor { recorder.loaded != null && (i == 3 || "close" in recorder.events) }
            assertEquals(0, recorder.loaded!!.status)
            assertNotNull(recorder.loaded!!.adValueParams)
            // the general entry point hands no callback to the loader, so only the result comes back
            assertEquals(if (i == 3) emptyList() else listOf("show true", "close"), recorder.events)
        }
    }

    @Test
    fun nativeAdIsLaidOutInEachMaterialView() {
        val views = listOf(CommonBannerAdMaterialView(activity), CommonBgAdMaterialView(activity),
            CommonBottomAdMaterialView(activity), InterstitialDialogAdMaterialView(activity))
        // Each view is added to the container before the native ad is laid into it.
        for (view in views) {
            container.addView(view)
            val recorder = Recorder<NativeAdData>()
            NativeAdFactory.loadNativeAd(activity, null, "walk", view, recorder)
            waitFor { "show true" in recorder.events }
            assertEquals(0, recorder.loaded!!.status)
            assertEquals(View.VISIBLE, view.visibility)
            assertEquals("Step ad", view.findViewById<TextView>(R.id.native_ad_title).text.toString())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.native_ad_logo).visibility)
            val close = view.closeView as TextView
            // The close view starts as a countdown from 3. After 3.1 s of main-looper time it is
            // enabled and can be clicked.
            assertEquals("3", close.text.toString())
            idle(3100)
            assertTrue(close.isEnabled)
            close.performClick()
            assertEquals(View.GONE, view.visibility)
            // Closing hides the view and recycles the ad data held in the load result.
            assertTrue(recorder.loaded!!.ad!!.isRecycled)
        }
    }

    @Test
    fun adDialogWaitsForItsNativeAd() {
        // The dialog requests a native ad only when its request info has a game type. onAdReady
        // stores the dialog's result, or a result of status 1 when there is none.
        class Dialog(withAd: Boolean) : BaseAdDialog(activity) {
            val render = CommonBgAdMaterialView(activity)
            var ready: AdResultInfo<NativeAdData>? = null
            init { if (withAd) getRequestInfo().gameType = "walk" }
            override fun getRenderView(): BaseNativeAdView = render
            override fun getAdContentView(): View = render
            override fun onAdReady() { ready = getAdResult() ?: AdResultInfo(1) }
        }
        val withAd = Dialog(true).apply { show() }
        // With a game type, show is held back: the dialog stays hidden until its native ad is
        // ready.
        assertTrue(!withAd.isShowing)
        waitFor { withAd.isShowing }
        assertEquals(0, withAd.ready!!.status)
        assertEquals(View.VISIBLE, withAd.render.visibility)

        val without = Dialog(false).apply { show() }
        // Without a game type, the dialog shows at once and onAdReady has not run.
        assertTrue(without.isShowing && without.ready == null)

        val loading = LoadingAdDialog(activity).apply { show() }
        assertNotNull(loading.findViewById<android.widget.ImageView>(R.id.svg_loading).drawable)
        val size = loading.window!!.attributes                                     // its own size, over the status bar
        assertEquals(listOf(WRAP_CONTENT, WRAP_CONTENT, FLAG_FULLSCREEN), listOf(size.width, size.height, size.flags and FLAG_FULLSCREEN))
    }

    @Test
    fun rewardVideoRewardsBeforeClose() {
        val result = await { VideoAdFactory.awaitRewardVideo(activity, "walk") }
        assertEquals(0, result.status)
        assertNotNull(result.adValueParams)
    }

    @Test
    fun adValueParamsAndRouteIds() {
        // The params are encrypted with BeinasongCrypto. Decrypted, they are JSON with exactly
        // five keys, and the bidding price keeps its decimal text.
        val params = JSONObject(BeinasongCrypto.decryptString(
            AdManager.buildAdValueParams(AdRequestInfo("walk", "open", "p"), 12.5)))
        assertEquals(setOf("biddingprice", "gametype", "pgtype", "adtype", "platform"), params.keys().asSequence().toSet())
        assertEquals("12.5", params.getString("biddingprice"))
        assertEquals(49, AdManager.generateRouteId().length)
        // A known placement type maps to its string resource. An unknown one gives empty text, not
        // null.
        assertEquals(app.getString(R.string.ad_placement_splash_a), PlacementIdHolder.getPlacementId("open"))
        assertEquals("", PlacementIdHolder.getPlacementId("nope"))
    }
}
