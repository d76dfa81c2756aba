package com.soldetec.business.welcome.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.soldetec.business.analytics.ActivityReporter
import com.soldetec.business.app.base.ActivityLifecycleHelper
import com.soldetec.business.app.base.BaseActivity
import com.soldetec.business.welcome.HotSplashActivity

/**
 * Watches the app leave the front and come back; on its return it starts HotSplashActivity over the
 * activity that comes back, unless that activity does not allow it.
 */
object SplashLauncher {
    private var started = 0
    private var wentBackground = false

    @JvmStatic
    fun start(app: Application) {
        ActivityLifecycleHelper.register(app, object : ActivityLifecycleHelper.Callback() {
            override fun onActivityStarted(activity: Activity) {
                started++
                if (started == 1 && wentBackground) {
                    wentBackground = false
                    if ((activity as? BaseActivity)?.isSkipSplashAllowed() != false) {
                        activity.startActivity(Intent(activity, HotSplashActivity::class.java))
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                started--
                if (started == 0 && !activity.isChangingConfigurations) {
                    wentBackground = true
                }
            }
        })
    }

    /** Reports the app's launch. */
    fun sendLaunchEvent(app: Application) {
        ActivityReporter.reportPageShow("launch", app.packageName)
    }
}
