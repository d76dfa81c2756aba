/*
 * Runs plug-in updates against the backend's /adsdk/hotfix answer and reads both the callback code
 * and the reports left in ErrorReporter. An empty answer returns 0. Answers that announce an
 * update for a plug-in of another version or package return -1, and no plug-in gets loaded.
 */
package com.soldetec.business.basic.ads.sdk

import android.app.Application
import backend.BackendServer
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import com.soldetec.business.basic.ads.sdk.comm.report.ErrorReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Plug-in update: an update with nothing newer loads nothing; JarVerifier refuses a served plug-in of another version or package. */
@RunWith(RobolectricTestRunner::class)
class AdSdkRefusalTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    private fun update(): Int {
        // Starts at 99, so a callback that does not arrive within 20 seconds shows up as 99 and
        // not as a code the update returned.
        var code = 99
        val done = CountDownLatch(1)
        AdRequest.update(app, object : AdRequest.UCB() {
            override fun clb(c: Int, ret: Any?): Boolean { code = c; done.countDown(); return true }
        })
        done.await(20, TimeUnit.SECONDS)
        return code
    }

    @Test
    fun pluginOfOtherVersionOrPackageIsRefused() {
        backend.put("/adsdk/hotfix", "{}")
        assertEquals(0, update())                                   // no newer plug-in: nothing to load
        backend.put("/adsdk/hotfix", """{"sdk_version_code":3,"update_now":1}""")
        assertEquals(-1, update())
        // The list holds exactly these two reports, in this order, so the empty answer reported
        // nothing.
        assertEquals(listOf("180021", "180020"), ErrorReporter.getInstance().reports.map { it.substringBefore(":") })

        backend.put("/adsdk/hotfix", """{"sdk_version_code":2,"update_now":1}""")
        backend.pluginSettings.setProperty("package", "com.other.app")
        assertEquals(-1, update())
        // The package mismatch leaves two new reports, and 180022 is the first of them.
        assertEquals("180022", ErrorReporter.getInstance().reports.takeLast(2).first().substringBefore(":"))
        assertFalse(PluginLoader.getInstance(app).isPluginLoaded)
    }
}
