/*
 * Drives the app's ad policy through its ad entry points under Robolectric, with the backend
 * answering configured paths. Polling, per-position switches, eCPM floors, open-splash frequency
 * and the user's level each decide what a load returns. Config arrives in two ways: the helper sr
 * serves an SR config and loads it synchronously, while floor and level configs are fetched
 * asynchronously and awaited with waitFor. Results are read from ad statuses, saved preferences
 * and row counts in the TopOn and user ad log databases. The second class starts the app with the
 * level answer already served, so the first ad of the process meets it.
 */
package com.soldetec.business.ad

import com.ad.adlib.AdAppTest
import com.ad.adlib.AdTestApp.await
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.factory.InterstitialAdFactory
import com.ad.adlib.factory.SplashAdFactory
import com.ad.adlib.factory.VideoAdFactory
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.db.TopOnLogDatabase
import com.ad.adlib.report.userdb.UserAdLogDatabase
import com.ralratix.happystep.dialog.ConfirmDialog
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.interstitial.InterstitialManager
import com.soldetec.business.polling.manager.PollingManager
import com.soldetec.common.manager.ConfigManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's ad policy (AdPolicyAdapter, registered by the app's start) as the ad entry points meet it. */
@RunWith(RobolectricTestRunner::class)
class AdPolicyTest : AdAppTest() {
    /**
     * Each call awaits awaitSplashAd and keeps only its status, so every call is one complete
     * splash request for the given game type.
     */
    private fun splash(gameType: String) = await { SplashAdFactory.awaitSplashAd(activity, container, gameType) }.status

    private fun sr(config: String) {
        // The config is wrapped with code "0" and loaded under runBlocking, so the check that
        // follows already sees it.
        backend.put("/gatewayHost/config/sr/index", """{"code":"0","data":$config}""")
        runBlocking { ConfigManager.getInstance().loadConfig() }
    }

    @Test
    fun pollingAndSwitchedOffPositionsTurnAdsOff() {
        backend.put("/appControlHost/app-control/polling.config", """{"data":{"polling":true,"interval":1}}""")
        PollingManager.start()
        waitFor { PollingManager.isPolling() }
        // While polling is on, the splash, the reward video and the interstitial and native loads
        // all come back as -2.
        assertEquals(listOf(-2, -2, -2, -2), listOf(splash("walk"), await { VideoAdFactory.awaitRewardVideo(activity, "walk") }.status)
            + interstitialAndNativeStatus())
        backend.put("/appControlHost/app-control/polling.config", """{"data":{"polling":false,"interval":1}}""")
        // Polling is switched off again before the position checks; otherwise a -2 could come from
        // polling rather than from the switches.
        waitFor { !PollingManager.isPolling() }

        // "run" appears in two entries that disagree, and the later entry, which switches it on,
        // wins: walk gets -2 and run gets 0.
        sr("""{"ad_position_onoff":[{"position":["walk","run"],"onoff":false},{"position":["run"],"onoff":true}]}""")
        assertEquals(listOf(-2, 0), listOf(splash("walk"), splash("run")))
        assertEquals("""[{"position":["walk","run"],"onoff":false},{"position":["run"],"onoff":true}]""",
            PrefsCache.getString("ad_position_onoff", ""))         // read back at the next start
        // The new list replaces the old one rather than merging with it, so walk, no longer named,
        // loads with 0 and run is now off.
        sr("""{"ad_position_onoff":[{"position":["run"],"onoff":false}]}""")
        assertEquals(listOf(0, -2), listOf(splash("walk"), splash("run")))
    }

    @Test
    fun ecpmUnderTheFloorIsFilteredForItsWindow() {
        // A floor of 2000 for insertsmall, which the walk interstitial's eCPM of 1500 falls under.
        backend.put("/gatewayHost/config/floor_ecpm_conf/index", """{"data":{"insertsmall":{"ecpm":2000,"limit_time":5}}}""")
        AdConfigManager.fetchAdConfig()
        // fetchAdConfig answers asynchronously, so the test waits until the map holds the new
        // floor.
        waitFor { AdConfigManager.adConfigMap["insertsmall"]?.ecpm == 2000.0 }
        var result: AdResultInfo<AdRequest>? = null
        val callback = object : AdCallback<AdRequest>() {
            override fun onAdLoadCallback(adResultInfo: AdResultInfo<AdRequest>) { result = adResultInfo }
        }
        InterstitialAdFactory.loadFullScreenAdWithCallback(activity, "walk", callback)
        waitFor { result != null }
        assertEquals(3, result!!.status)                 // eCPM 1500 < 2000
        // The filtered load stamps lastFilterTime, which opens the filter window for insertsmall.
        val stamped = AdConfigManager.adConfigMap["insertsmall"]!!.lastFilterTime
        assertTrue(AdConfigManager.isInFilterWindow("insertsmall"))

        result = null
        // Comparing the TopOn log row count before and after shows whether the second load sent
        // any request.
        val requests = runBlocking { TopOnLogDatabase.instance.getDao().countLogs() }
        InterstitialAdFactory.loadFullScreenAdWithCallback(activity, "walk", callback)
        waitFor { result != null }
        assertEquals(3, result!!.status)                 // within the window: no request at all
        assertEquals(requests, runBlocking { TopOnLogDatabase.instance.getDao().countLogs() })

        backend.put("/gatewayHost/config/floor_ecpm_conf/index", """{"data":{"insertsmall":{"ecpm":100,"limit_time":5}}}""")
        AdConfigManager.fetchAdConfig()
        waitFor { AdConfigManager.adConfigMap["insertsmall"]?.ecpm == 100.0 }
        // A refetch updates ecpm but leaves the earlier lastFilterTime in place.
        assertEquals(stamped, AdConfigManager.adConfigMap["insertsmall"]!!.lastFilterTime)
        backend.stop()
        AdConfigManager.fetchAdConfig()
        // With the backend stopped, the fetch fails; half a second later the floor is still 100,
        // so a failed fetch keeps the last config.
        Thread.sleep(500)
        assertEquals(100.0, AdConfigManager.adConfigMap["insertsmall"]!!.ecpm, 0.0)
    }

    @Test
    fun openSplashFrequency() {
        sr("""{"open_splash":{"number":2,"interval":0,"cap":2}}""")
        // the first open of the day is under "number", then two shows reach the cap
        assertEquals(listOf(false, true, true, false), (1..4).map { AdManager.isInterstitialEnabled() })
        // The count is 4, not 2, because every call to isInterstitialEnabled is counted, whether
        // it shows or not.
        assertEquals(4, PrefsCache.getInt("key_open_today_num", 0))       // kept for the next start
        sr("""{"open_splash":{"number":1,"interval":3600,"cap":10}}""")
        // The count is already past number 1 and the cap of 10 is far off; only the 3600 interval
        // refuses this open.
        assertFalse(AdManager.isInterstitialEnabled())                    // within the interval
        sr("{}")                                                          // no config: every open shows
        assertTrue((1..3).all { AdManager.isInterstitialEnabled() })
    }

    @Test
    fun userLevelBlocksReportsAndDrivesPauseResumeRelease() {
        // The level answer sets a cache limit of 3 and blocks the "open" position.
        backend.put("/gatewayHost/cloud/cal_level/get_user_level",
            """{"data":{"high_level":true,"ad_limit":3,"blocked_positions":["open"]}}""")
        AdManager.clearCache()
        // After clearCache the test waits until getAdCacheLimit reports the 3 from the answer.
        waitFor { AdManager.getAdCacheLimit() == 3 }
        val stored = runBlocking { UserAdLogDatabase.instance.getUserAdLogDao().countLogs() }
        assertEquals(0, splash("walk"))
        Thread.sleep(300)
        // The splash still loads with status 0, but 300 ms later the user ad log has no new row.
        assertEquals(stored, runBlocking { UserAdLogDatabase.instance.getUserAdLogDao().countLogs() })

        AdManager.pause()                                                  // as before a reward video
        InterstitialManager.getInstance().showInterstitial(activity)       // the hot launch still gets its interstitial
        // The hot launch shows up as a TopOn log entry whose content contains hot_open; at most
        // 1000 rows are searched.
        waitFor { runBlocking { TopOnLogDatabase.instance.getDao().queryLogs(1000) }.any { "hot_open" in it.content!! } }
        AdManager.resume()
        AdManager.release()
        // release comes after resume, and a ConfirmDialog shown after the release stays hidden.
        val dialog = ConfirmDialog(activity).apply { show() }
        assertFalse(dialog.isShowing)                // dialogs are held back after the release
    }
}

/**
 * The same path is used both to serve the level answer before start and to check that the app
 * asked for it.
 */
private const val USER_LEVEL = "/gatewayHost/cloud/cal_level/get_user_level"

/** The app's start asks for the user's level, so the first ad of the process meets it. */
@RunWith(RobolectricTestRunner::class)
class UserLevelAtStartTest : AdAppTest({ it.put(USER_LEVEL, """{"data":{"blocked_positions":["open"]}}""") }) {
    @Test
    fun theFirstShowOfAStartMeetsTheUsersLevel() {
        // The AdAppTest argument serves the level answer before the app starts, so the level
        // request made at start already gets it.
        waitFor { backend.received(USER_LEVEL).isNotEmpty() }            // asked before any ad
        assertEquals(0, await { SplashAdFactory.awaitSplashAd(activity, container, "walk") }.status)
        Thread.sleep(300)
        // In a fresh start no earlier row exists, so the count must be exactly 0.
        assertEquals(0, runBlocking { UserAdLogDatabase.instance.getUserAdLogDao().countLogs() })   // "open" is blocked
    }
}
