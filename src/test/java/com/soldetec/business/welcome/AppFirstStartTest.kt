/*
 * Walks a fresh install from WelcomeActivity. The privacy dialog comes first, and nothing requests
 * /adsdk/hotfix until it is accepted. Accepting records the agreement, reports a launch event and
 * starts the wallpaper screen for a result. Only after that result is the widget marked as pinned,
 * the SR config requested, a cold_open splash shown and MainActivity started while the welcome
 * screen finishes. Declining finishes the welcome screen with no agreement stored and no hotfix
 * request.
 */
package com.soldetec.business.welcome

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import backend.BackendServer
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.ad.adlib.report.db.TopOnLogDatabase
import kotlinx.coroutines.runBlocking
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.privacy.PrivacyGate
import com.soldetec.business.wallpaper.view.activity.WallPagerActivity
import com.soldetec.business.widget.WidgetE
import com.xm.xmlog.XMLogManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** App start and cold splash on a fresh install: nothing starts before the privacy agreement, then the cold splash. */
@RunWith(RobolectricTestRunner::class)
class AppFirstStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun privacyAgreementStartsTheAppAndTheSplashLeadsToMain() {
        // Pin requests are supported, so the widget step after the wallpaper screen can mark the
        // widget as added.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle(500)
        assertTrue(backend.received("/adsdk/hotfix").isEmpty())          // the application inited nothing
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PrivacyGate.hasAgreed(app))
        assertTrue(XMLogManager.getInstance().reported.any { it.actentryid == "launch" })
        // The wallpaper screen is started for a result right after the agreement.
        val wallpaper = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(WallPagerActivity::class.java.name, wallpaper.intent.component!!.className)
        waitFor { backend.received("/adsdk/hotfix").isNotEmpty() }        // the app's start ran
        idle(1000)
        // A second later, the only plain start recorded is that same wallpaper intent, and no
        // other start follows it.
        assertEquals(wallpaper.intent, shadowOf(welcome).nextStartedActivity)
        assertEquals(null, shadowOf(welcome).nextStartedActivity)          // waits for the wallpaper screen

        // A cancelled result is enough for the flow to go on.
        shadowOf(welcome).receiveResult(wallpaper.intent, Activity.RESULT_CANCELED, null)
        idle(600)
        // the pin request's callback (the launcher accepting it) marks the widget as added
        idle()
        assertTrue(PrefsCache.getBoolean(WidgetE.STEP.widgetType, false))
        waitFor { backend.received("/gatewayHost/config/sr/index").isNotEmpty() }
        var main: Intent? = null
        // Started activities are taken one at a time until one appears; it must be MainActivity.
        waitFor { main = shadowOf(welcome).nextStartedActivity; main != null }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        assertTrue(welcome.isFinishing)
        // Only the latest 100 TopOn log rows are searched for one containing both sdkshow and
        // cold_open.
        val shows = runBlocking { TopOnLogDatabase.instance.getDao().queryLogs(100) }   // the splash ad was shown
        assertTrue(shows.any { it.content!!.contains("sdkshow") && it.content!!.contains("cold_open") })
    }

    @Test
    fun decliningClosesTheAppUninitialised() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // A second after declining, the welcome screen is finishing, no agreement is stored and
        // the hotfix path was never requested.
        idle(1000)
        assertTrue(welcome.isFinishing)
        assertFalse(PrivacyGate.hasAgreed(app))
        assertTrue(backend.received("/adsdk/hotfix").isEmpty())
    }
}
