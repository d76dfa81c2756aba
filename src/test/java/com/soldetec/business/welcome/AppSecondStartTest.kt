package com.soldetec.business.welcome

import android.app.Activity
import android.app.Application
import backend.BackendServer
import com.ad.adlib.AdTestApp
import com.ad.adlib.AdTestApp.idle
import com.ad.adlib.AdTestApp.waitFor
import com.soldetec.business.app.account.manager.AccountManager
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** App start and cold splash on the next start after the agreement: no dialog, and the visitor login one second into the splash. */
@RunWith(RobolectricTestRunner::class)
class AppSecondStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = BackendServer.start()

    @Before
    fun secondStart() = AdTestApp.agreedStart(app)

    @After
    fun stop() = backend.stop()

    @Test
    fun secondStartAsksNothingAndLogsTheVisitorIn() {
        waitFor { PluginLoader.getInstance(app).isPluginLoaded }        // the application started the app
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The getter gives null if nothing was started for a result, and .intent then throws,
        // which fails the test.
        shadowOf(welcome).receiveResult(shadowOf(welcome).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        idle(1000)
        waitFor { AccountManager.getInstance(app).userId.isNotEmpty() }
        assertTrue(AccountManager.getInstance(app).userId.startsWith("v"))
        val login = backend.received("/loginHost/login/visitor_login/login").single()
        assertTrue(login, login.contains("appsubid=happystep") && login.contains("appver=1.0"))
    }
}
