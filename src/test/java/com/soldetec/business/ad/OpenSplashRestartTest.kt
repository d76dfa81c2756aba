package com.soldetec.business.ad

import android.content.Context
import com.ad.adlib.AdTestApp
import com.ad.adlib.manager.AdManager
import com.soldetec.common.manager.ConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app after an earlier run left its open-splash counts, and asks about the next open. */
private fun nextOpenAfterEarlierRun(lastShown: Long): Boolean {
    val app = RuntimeEnvironment.getApplication()
    // the earlier run showed two opens; the cap is two a day
    app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putLong("key_open_last_valid_open_time", lastShown)
        .putInt("key_open_today_num", 4).putInt("key_open_today_valid_num", 2).commit()
    val backend = AdTestApp.start(app)
    backend.put("/gatewayHost/config/sr/index", """{"data":{"open_splash":{"number":1,"interval":0,"cap":2}}}""")
    runBlocking { ConfigManager.getInstance().loadConfig() }
    return AdManager.isInterstitialEnabled().also { backend.stop() }
}

/** The open-splash counts survive a restart within the day. */
@RunWith(RobolectricTestRunner::class)
class OpenSplashRestartTest {
    @Test
    fun countsKeptTodayHoldAfterARestart() = assertEquals(false, nextOpenAfterEarlierRun(System.currentTimeMillis() - 1000))
}

/** A new day resets the open-splash counts. */
@RunWith(RobolectricTestRunner::class)
class OpenSplashNewDayTest {
    @Test
    fun aNewDayResetsTheCounts() = assertEquals(true, nextOpenAfterEarlierRun(System.currentTimeMillis() - 24 * 3600_000L))
}
