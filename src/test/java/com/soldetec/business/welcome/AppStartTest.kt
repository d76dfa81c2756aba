package com.soldetec.business.welcome

import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import backend.BackendServer
import com.ad.adlib.AdTestApp
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.report.db.TopOnLogDatabase
import com.soldetec.business.app.account.manager.AccountManager
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.net.HttpRequester
import com.soldetec.business.wallpaper.view.activity.WallPagerActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetAddress
import java.net.ServerSocket

/** Once the user has agreed: the application starts the app, cold and hot splash screens. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @Before
    fun secondStart() = AdTestApp.agreedStart(app)

    private val built = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> build(type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type).also { built += it }.setup()

    /** Closes this test's screens, as the process ends with them. */
    @After
    fun stop() {
        built.forEach { it.close() }
        backend.stop()
    }

    /**
     * Counts, among up to 1000 stored log rows, those whose content holds the quoted kind and
     * "gametype":"<gameType>"; a row with null content makes it throw.
     */
    private fun logs(kind: String, gameType: String) = runBlocking { TopOnLogDatabase.instance.getDao().queryLogs(1000) }
        .count { it.content!!.contains("\"$kind\"") && it.content!!.contains("\"gametype\":\"$gameType\"") }

    /** Runs the cold splash past the wallpaper screen; returns the welcome screen. */
    private fun coldSplash(): WelcomeActivity {
        val welcome = build(WelcomeActivity::class.java).get()
        val wallpaper = shadowOf(welcome).nextStartedActivityForResult
        // Drops the oldest plain start from the queue, so nextStarted later reads a start made
        // after the result.
        shadowOf(welcome).nextStartedActivity
        shadowOf(welcome).receiveResult(wallpaper.intent, Activity.RESULT_OK, null)
        return welcome
    }

    private fun nextStarted(activity: Activity): String {
        var next: android.content.Intent? = null
        // Each read removes the intent from the queue, so the lambda keeps the one it got.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!.component!!.className
    }

    @Test
    fun adSwitchOffWaitsThenGoesToMain() {
        // put replaces the data file's answer for this path on this backend only, so the config
        // holds for this test alone.
        backend.put("/gatewayHost/config/sr/index", """{"data":{"open_splash":{"number":5,"interval":0,"cap":5}}}""")
        val welcome = coldSplash()
        assertEquals(MainActivity::class.java.name, nextStarted(welcome))
        assertEquals(0, logs("sdkrequest", "cold_open"))
    }

    @Test
    fun duplicateLaunchFinishesAndBackIsConsumed() {
        build(MainActivity::class.java)
        val again = build(WelcomeActivity::class.java).get()
        assertTrue(again.isFinishing)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val back = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        assertTrue(again.onKeyUp(KeyEvent.KEYCODE_BACK, back))
        assertTrue(build(HotSplashActivity::class.java).get().onKeyUp(KeyEvent.KEYCODE_BACK, back))
    }

    @Test
    fun backToTheFrontShowsHotSplashThenInterstitial() {
        waitFor { PluginLoader.getInstance(app).isPluginLoaded }
        idle(500)
        val main = build(MainActivity::class.java)
        main.pause().stop()
        main.restart().resume()                                       // restart() runs onStart too
        assertEquals(HotSplashActivity::class.java.name, nextStarted(main.get()))
        val hot = build(HotSplashActivity::class.java)
        waitFor { hot.get().isFinishing }
        // coerceAtMost(1) maps any count of one or more to 1 (a count of 2 becomes 1), so this
        // asserts at least one hot_open show.
        assertEquals(1, logs("sdkshow", "hot_open").coerceAtMost(1))
        hot.pause().stop().destroy()
        // Already destroyed here, so it is taken out of built and stop does not close it again.
        built.remove(hot)
        waitFor { logs("sdkshow", "hot_open") == 2 }                    // the interstitial over the main screen

        val wallpaper = build(WallPagerActivity::class.java)
        // Empties the application's record of started screens before the return below.
        while (shadowOf(app).nextStartedActivity != null) continue
        main.pause().stop()
        wallpaper.pause().stop().restart().resume()                    // the app is back: no hot splash over this screen
        idle()
        assertNull(shadowOf(wallpaper.get()).nextStartedActivity)
    }

    /** The splash's 5 s limit on the remote config: a call cut off by its time limit ends at once. */
    @Test
    fun aCallCutOffByItsTimeLimitEndsAtOnce() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
        val begun = System.currentTimeMillis()
        // The socket never accepts, but its backlog of one takes the connection, so the request
        // waits for a reply until withTimeoutOrNull cancels it after 300 ms and gives null.
        runBlocking { withTimeoutOrNull(300) { HttpRequester.request("http://${silent.inetAddress.hostAddress}:${silent.localPort}/") } }
        assertTrue(System.currentTimeMillis() - begun < 2000)           // not the 5 s read timeout
    }

    @Test
    fun aSplashAdEndingWhilePausedWaitsForTheResume() {
        waitFor { PluginLoader.getInstance(app).isPluginLoaded }
        val hot = build(HotSplashActivity::class.java)
        hot.pause()
        idle(3000)                                  // the ad was shown and dismissed meanwhile
        assertTrue(logs("sdkshow", "hot_open") >= 1)
        // The dismissal alone must not finish a paused screen; only the resume below does, with no
        // idle in between.
        assertTrue(!hot.get().isFinishing)
        hot.resume()
        assertTrue(hot.get().isFinishing)
    }
}
