package com.soldetec.business

import android.app.Application
import android.content.Context
import com.ad.adlib.manager.AdManager
import com.ad.adlib.report.TopOnLogReport
import com.soldetec.business.ad.AdConfigManager
import com.soldetec.business.ad.AdPolicyAdapter
import com.soldetec.business.app.base.ActivityLifecycleHelper
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.userlevel.UserLevelManager

/**
 * The app's start: joins its parts once the user has agreed to the privacy policy.
 */
object AppStartup {
    private var application: Application? = null

    /** Runs once: the ad SDK and ad library, the ad log upload on activity stops, the user's level, the plug-in update. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        if (application != null) return
        val app = context.applicationContext as Application
        application = app
        AdManager.init(app)
        AdManager.setConfig(AdPolicyAdapter())
        ActivityLifecycleHelper.register(app, TopOnLogReport.lifecycleCallback)
        AdConfigManager.fetchAdConfig()
        UserLevelManager.fetch()
        AdRequest.update(app, AdRequest.UCB())
    }

    @JvmStatic
    fun getApplication(): Application = application!!

    @JvmStatic
    fun getInstance(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()
}
