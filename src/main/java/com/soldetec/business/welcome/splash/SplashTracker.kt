package com.soldetec.business.welcome.splash

import com.soldetec.business.analytics.ActivityReporter

/** Reports that the cold-start splash screen began. */
object SplashTracker {
    fun onSplashStart() {
        ActivityReporter.reportPageShow("splash")
    }
}
