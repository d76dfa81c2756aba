package com.ad.adlib

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.soldetec.business.privacy.PrivacyGate
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import backend.BackendServer
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.factory.InterstitialAdFactory
import com.ad.adlib.factory.NativeAdFactory
import com.ad.adlib.manager.AdCallback
import com.ad.adlib.view.renderview.CommonBgAdMaterialView
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.NativeAdData
import com.soldetec.business.AppStartup
import com.soldetec.business.basic.ads.sdk.comm.config.PluginLoader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app's parts as its privacy path does, with the backend and the ad plug-in stand-ins. */
object AdTestApp {
    fun start(app: Application, answers: (BackendServer) -> Unit = {}): BackendServer {
        val backend = BackendServer.start().also(answers)
        AppStartup.init(app)
        waitFor { PluginLoader.getInstance(app).isPluginLoaded }
        return backend
    }

    /** Serves the plug-in again as a newer version with other settings and installs it. */
    fun servePlugin(backend: BackendServer, app: Application, version: Int, vararg settings: Pair<String, String>) {
        backend.pluginSettings.setProperty("version", "$version")
        settings.forEach { backend.pluginSettings.setProperty(it.first, it.second) }
        backend.put("/adsdk/hotfix", """{"sdk_version_code":$version,"update_now":1}""")
        var code = 99
        AdRequest.update(app, object : AdRequest.UCB() {
            override fun clb(c: Int, ret: Any?): Boolean { code = c; return true }
        })
        waitFor { code != 99 }
        assertTrue(code == 1)
    }

    /** The next start of the app's process once the user has agreed: the application starts the app. */
    fun agreedStart(app: Application) {
        app.getSharedPreferences(PrivacyGate.PREFS, Context.MODE_PRIVATE).edit().putBoolean(PrivacyGate.KEY_AGREED, true).commit()
        app.onCreate()
    }

    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) return
            idle(50)
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** Runs a suspending entry point on the main thread, as the app's scopes do, until it returns. */
    fun <T> await(block: suspend () -> T): T {
        var result: Any? = Unset
        MainScope().launch { result = block() }
        waitFor { result !== Unset }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private object Unset
}

/** The app started as its privacy path starts it (the backend given its answers first), with a screen to show ads in; the backend stops after each test. */
abstract class AdAppTest(answers: (BackendServer) -> Unit = {}) {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val backend: BackendServer = AdTestApp.start(app, answers)
    protected val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    protected val container = FrameLayout(activity).also { activity.setContentView(it) }

    @After
    fun stopBackend() = backend.stop()

    /** The load statuses of a hot-launch interstitial and a native ad, requested together. */
    protected fun interstitialAndNativeStatus(): List<Int> {
        var interstitial: AdResultInfo<AdRequest>? = null
        InterstitialAdFactory.loadHotLaunchAdWithCallback(activity, "walk", object : AdCallback<AdRequest>() {
            override fun onAdLoadCallback(adResultInfo: AdResultInfo<AdRequest>) { interstitial = adResultInfo }
        })
        var native: AdResultInfo<NativeAdData>? = null
        NativeAdFactory.loadNativeAd(activity, null, "walk", CommonBgAdMaterialView(activity), object : AdCallback<NativeAdData>() {
            override fun onAdLoadCallback(adResultInfo: AdResultInfo<NativeAdData>) { native = adResultInfo }
        })
        AdTestApp.waitFor { interstitial != null && native != null }
        return listOf(interstitial!!.status, native!!.status)
    }
}
