/*
 * Runs the launch splash flow and ends by opening MainActivity. It finishes at once on a duplicate
 * launch, and otherwise waits for the privacy check before building the splash once. If this app
 * does not own the wallpaper, WallPagerActivity is opened first, and the rest of the flow waits
 * for its result. After a 500 ms delay the flow may offer a desktop widget pin, which adds a 1.5 s
 * wait. It then loads remote config with a 5 s cap. Last, it either hands off to the ad presenter
 * or holds the splash before opening MainActivity.
 */
package com.soldetec.business.welcome

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.ad.adlib.manager.AdManager
import com.ralratix.happystep.R
import com.soldetec.business.AppStartup
import com.soldetec.business.app.base.BaseActivity
import com.soldetec.business.main.manager.PrivacyManager
import com.soldetec.business.main.view.activity.MainActivity
import com.soldetec.business.nativeh5.view.widget.CustomProgressBar
import com.soldetec.business.polling.manager.PollingManager
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.login.helper.LoginHelper
import com.soldetec.business.wallpaper.WallpaperHelper
import com.soldetec.business.wallpaper.view.activity.WallPagerActivity
import com.soldetec.business.welcome.splash.SplashLauncher
import com.soldetec.business.welcome.splash.SplashAdPresenter
import com.soldetec.business.welcome.splash.SplashContract
import com.soldetec.business.welcome.splash.SplashTracker
import com.soldetec.business.widget.WidgetE
import com.soldetec.common.util.AppLaunchChecker
import com.soldetec.common.manager.ConfigManager
import com.soldetec.lib.common.util.MainHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 欢迎
 */
class WelcomeActivity : BaseActivity(), SplashContract.SplashListener {
    private var splashPresenter: SplashAdPresenter? = null
    /**
     * This is set only after a pin request is actually sent. executeSplashTask then waits 1500 ms
     * before loading config.
     */
    private var pinRequested: Boolean = false
    /**
     * While this is true, scheduleSplash does nothing. onActivityResult clears it and schedules
     * again.
     */
    private var wallpaperShowing: Boolean = false
    private val wallpaperRequestCode = 100100
    /**
     * This makes startSplash build the layout and presenter only once, even if the privacy
     * callback runs again.
     */
    private var firstLaunch = true
    private var ready = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the privacy check, so a duplicate instance builds no splash.
        if (AppLaunchChecker.isDuplicateLaunch()) {
            finish()
            return
        }
        //热启动发送
        PrivacyManager.checkPrivacy(this) {
            // The launch event and splash only start inside this callback, so nothing runs until
            // PrivacyManager invokes it.
            SplashLauncher.sendLaunchEvent(AppStartup.getInstance())
            startSplash()
        }
    }

    private fun startSplash() {
        if (firstLaunch) {
            firstLaunch = false
            setContentView(R.layout.activity_splash)
            this.splashPresenter = SplashAdPresenter(true, this)
            val progressBar = findViewById<CustomProgressBar>(com.soldetec.wanduoduo.R.id.loading_progress)
            // The binding is posted so it runs on a later pass of the main thread, after the
            // layout is set. If the bar is not found, nothing is bound.
            progressBar?.post { splashPresenter?.bindProgressBar(findViewById<CustomProgressBar>(com.soldetec.wanduoduo.R.id.loading_progress)) }
            SplashTracker.onSplashStart()
            // This call must come before scheduleSplash because it may set wallpaperShowing, which
            // blocks scheduling.
            checkWallpaperPermission()
            scheduleSplash()
        }
    }


    fun checkWallpaperPermission() {
        if (WallpaperHelper.isWallpaperOwnedBy(this, packageName)) {
            //已经拥有
        }else{

            wallpaperShowing = true
            // The result arrives in onActivityResult under wallpaperRequestCode.
            startActivityForResult(Intent(this, WallPagerActivity::class.java), wallpaperRequestCode)
        }

    }


    //静默导航时进行桌面组件弹窗
    private fun scheduleSplash() {
        // When the wallpaper screen is open, this is skipped and onActivityResult calls it again
        // later.
        if (!wallpaperShowing) {
            findViewById<CustomProgressBar>(com.soldetec.wanduoduo.R.id.loading_progress)
                .postDelayed({
                    addDesktopWidget()
                    executeSplashTask()
                    Log.e("时机","3")
                }, 500)
        }

    }

    private fun addDesktopWidget() {
        // No pin prompt is offered while polling runs, so pinRequested stays false and there is no
        // extra delay.
        if (PollingManager.isRunning()) {
            return
        }
        var selectedWidget: WidgetE? = null
        var addedCount = 0
        // Picks the last entry in WidgetE order not flagged as added. For example, with three
        // entries where the first and third are flagged, it picks the second and addedCount is 2.
        for (widgetE in WidgetE.values()) {
            //如果组件已经被添加
            if (PrefsCache.getBoolean(widgetE.widgetType, false)) {
                addedCount++
                continue
            }
            selectedWidget = widgetE
        }
        // If every entry is flagged, no prompt is shown. Otherwise at least one entry was
        // unflagged, so selectedWidget is non-null.
        if (addedCount != WidgetE.values().size) {
            requestPinWidget(selectedWidget?.providerClass)


        }
    }
    /**
     * 请求创建桌面组件
     */
    private fun requestPinWidget(clazz: Class<*>?) {
        if (clazz == null) return
        // The pin request needs Android O or newer and a launcher that supports pinning. Otherwise
        // nothing is requested.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(this)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val componentName = ComponentName(this, clazz)
                val pinnedWidgetCallbackIntent = Intent(this, clazz)
                pinnedWidgetCallbackIntent.action = "APPWIDGET_ADD"
                // When the user confirms the pin, this broadcast goes back to clazz with action
                // APPWIDGET_ADD. With request code 0 and FLAG_UPDATE_CURRENT, any existing
                // matching PendingIntent is updated rather than a new one made.
                val successCallback = PendingIntent.getBroadcast(
                    this, 0,
                    pinnedWidgetCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                appWidgetManager.requestPinAppWidget(
                    componentName,
                    null,
                    successCallback
                )
                pinRequested = true
            }
        }
    }

    private fun executeSplashTask() {
        lifecycleScope.launch {
            if (pinRequested) {
                delay(1500)
            }
            val t = System.currentTimeMillis()
            //加载远程配置（超时5秒放弃远程加载）
            withTimeoutOrNull(5000) { ConfigManager.getInstance().loadConfig() }
            if (AdManager.isInterstitialEnabled()) {
                // On this path nothing here calls finishSplash. Leaving the splash is up to the
                // presenter.
                splashPresenter?.loadAd(this@WelcomeActivity, findViewById<FrameLayout>(com.soldetec.wanduoduo.R.id.ad_container))
            } else {
                // This adds a full 2000 ms, not the remainder. For example, config done in 300 ms
                // gives about 2300 ms before finishing, while 2500 ms finishes at once.
                if (System.currentTimeMillis() - t < 2000) {
                    delay(2000)
                }
                finishSplash()
            }
        }
        //加载 登录组件
        MainHandler.get().postDelayed({
            LoginHelper.load()
        }, 1000)
    }


    override fun onResume() {
        super.onResume()
        splashPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        splashPresenter?.onPause()
    }

    override fun isSkipSplashAllowed(): Boolean {
        return false
    }

    override fun isSlideBackEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finishSplash() {
        // MainActivity is started before finish, so this screen is gone from the back stack.
        val intent = Intent()
        intent.setClass(this@WelcomeActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("添加回调", requestCode.toString() + "--_" + resultCode)
        // Any result code resumes the flow. Only the request code is checked.
        if (requestCode == wallpaperRequestCode) {
            wallpaperShowing = false
            scheduleSplash()
        }

    }
}
