package com.soldetec.business.app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Hands the application's activity events to callbacks that override only what they need. */
object ActivityLifecycleHelper {

    fun register(application: Application, callback: Callback) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    abstract class Callback : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
