/*
 * Exercises the ad SDK client with no plug-in loaded. It covers the request builder's checks and
 * copying, the error code each load ends with, and two refusals: a plug-in update on a debuggable
 * device with ADB on, and a jar of the wrong length. Errors are observed through listener
 * callbacks, through the update callback's code and value, and through the last entry of
 * ErrorReporter's reports. Each report begins with a numeric code followed by a colon.
 */
package com.soldetec.business.basic.ads.sdk

import android.app.Application
import com.soldetec.business.basic.ads.sdk.client.AdController
import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration
import com.soldetec.business.basic.ads.sdk.client.exception.AdSdkRuntimeException
import com.soldetec.business.basic.ads.sdk.client.feedlist.FeedListNativeAdListener
import com.soldetec.business.basic.ads.sdk.client.interstitial.InterstitialAdListener
import com.soldetec.business.basic.ads.sdk.client.splash.SplashAdListenerAdapter
import com.soldetec.business.basic.ads.sdk.client.p.i.CLTCORE
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import com.soldetec.business.basic.ads.sdk.comm.hotfix.HotfixInfo
import com.soldetec.business.basic.ads.sdk.comm.hotfix.JarVerifier
import com.soldetec.business.basic.ads.sdk.comm.report.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The ad SDK client without a plug-in, and the request builder's rules. */
@RunWith(RobolectricTestRunner::class)
class AdRequestNoPluginTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun builderRules() {
        // A builder with no code id must throw AdSdkRuntimeException; the AssertionError sits
        // outside the catch, so a build that succeeds fails the test.
        try { AdRequest.Builder(app).build(); throw AssertionError() } catch (e: AdSdkRuntimeException) {}
        // ESP_3 and ESP_1 are combined as bits in one KEY_ESP value; with this value the request
        // supports the cache and has no SIPL_1 bit.
        val request = AdRequest.Builder(app).setCodeId("c1")
            .appendParameter(AdRequest.Parameters.KEY_ESP, AdRequest.Parameters.VALUE_ESP_3 or AdRequest.Parameters.VALUE_ESP_1)
            .build()
        assertTrue(request.isSupportCache)
        assertFalse(request.hasParameterBitValue(AdRequest.Parameters.KEY_SIPL, AdRequest.Parameters.VALUE_SIPL_1))
        // Builder(request) starts from the request's code id and parameters. Appending ESP_1
        // leaves the copy without cache support while the original keeps it, so the two do not
        // share one parameter store.
        val copy = AdRequest.Builder(request).appendParameter(AdRequest.Parameters.KEY_ESP, AdRequest.Parameters.VALUE_ESP_1).build()
        assertEquals("c1", copy.codeId)
        assertFalse(copy.isSupportCache)
        assertTrue(request.isSupportCache)       // the copy's parameters are its own
    }

    @Test
    fun loadsWithoutPluginFailWithTheirCodes() {
        // Init with logging but no plug-in, so every load below is answered by the client itself.
        AdRequest.init(app, SdkConfiguration.Builder().setPrintLog(true).build())
        val codes = mutableListOf<Int>()
        val request = AdRequest.Builder(app).setCodeId("c1").build()
        request.loadSplashAd(object : SplashAdListenerAdapter() {
            override fun onAdError(error: AdError) { codes += error.errorCode }
        })
        request.loadInterstitialAd(object : InterstitialAdListener by InterstitialAdListener.EMPTY {
            override fun onAdError(error: AdError) { codes += error.errorCode }
        })
        // Nothing waits between the loads and this check, so both errors arrive before their load
        // calls return: splash 180003, then interstitial 180004.
        assertEquals(listOf(180003, 180004), codes)
        assertFalse(PluginLoader.getInstance(app).isPluginLoaded)
        assertFalse(CLTCORE.isReady())            // blank library name: the init loaded no native core

        val feed = object : FeedListNativeAdListener {
            override fun onAdLoaded(list: MutableList<NativeAdData>?) {}
            override fun onAdError(error: AdError) { codes += error.errorCode }
        }
        // codes already holds two entries, so the first two feed loads add nothing; the third
        // appends 180006, making three.
        request.loadFeedListNativeAd(feed)      // two retries, then the error
        request.loadFeedListNativeAd(feed)
        assertEquals(2, codes.size)
        request.loadFeedListNativeAd(feed)
        assertEquals(180006, codes.last())
        // Nothing was loaded, so recycle finds no ad and returns false.
        assertFalse(request.recycle())
    }

    @Test
    fun updateOnDebuggableDeviceWithAdbIsRefused() {
        // With the debuggable flag set and ADB_ENABLED at 1, update answers at once, before the
        // check below, with code 0 and "req unCond".
        app.applicationInfo.flags = app.applicationInfo.flags or android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
        android.provider.Settings.Secure.putInt(app.contentResolver, android.provider.Settings.Global.ADB_ENABLED, 1)
        var answer: Pair<Int, Any?>? = null
        AdRequest.update(app, object : AdRequest.UCB() {
            override fun clb(code: Int, ret: Any?): Boolean { answer = code to ret; return true }
        })
        assertEquals(0 to "req unCond", answer)
        // The refusal is also reported, with 180037 before the colon.
        assertTrue(ErrorReporter.getInstance().reports.last().startsWith("180037:"))
    }

    @Test
    fun jarOfWrongLengthIsRefused() {
        // The file holds 10 bytes while the info expects 11, so verifyJar refuses it and reports
        // 180036.
        val jar = File(app.filesDir, "x.jar").apply { writeBytes(ByteArray(10)) }
        val info = HotfixInfo().apply { fileLength = 11 }
        assertFalse(JarVerifier.verifyJar(app, jar, info, app.packageName))
        assertTrue(ErrorReporter.getInstance().reports.last().startsWith("180036:"))
    }
}
