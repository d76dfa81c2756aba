package com.soldetec.business

import android.app.Application
import android.content.Context

/**
 * The app's start: joins its parts once the user has agreed to the privacy policy.
 */
object AppStartup {
    private var application: Application? = null

    @JvmStatic
    fun init(context: Context) {
        application = context.applicationContext as Application
    }

    @JvmStatic
    fun getApplication(): Application = application!!

    @JvmStatic
    fun getInstance(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()
}
