/*
 * Shows a splash ad screen that closes itself rather than opening another screen. onCreate sets
 * the splash layout and creates a SplashAdPresenter with this activity as its SplashListener. It
 * binds the progress bar before asking the presenter to load an ad into the container. Resume and
 * pause are forwarded to the presenter. finishSplash closes the screen, and onDestroy then asks
 * InterstitialManager to show an interstitial.
 */
package com.soldetec.business.welcome

import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import com.ralratix.happystep.R
import com.soldetec.business.app.base.BaseActivity
import com.soldetec.business.app.event.ActivityStack
import com.soldetec.business.interstitial.InterstitialManager
import com.soldetec.business.nativeh5.view.widget.CustomProgressBar
import com.soldetec.business.welcome.splash.SplashAdPresenter
import com.soldetec.business.welcome.splash.SplashContract

class HotSplashActivity : BaseActivity(), SplashContract.SplashListener {
    private var splashPresenter: SplashAdPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSplash()
    }

    private fun setupSplash() {
        setContentView(R.layout.activity_splash)
        // The false flag differs from the true that WelcomeActivity passes. Binding comes before
        // loadAd, so the bar is attached when loading starts.
        splashPresenter = SplashAdPresenter(false, this)
        splashPresenter?.bindProgressBar(findViewById<CustomProgressBar>(com.soldetec.wanduoduo.R.id.loading_progress))
        splashPresenter?.loadAd(this, findViewById<FrameLayout>(com.soldetec.wanduoduo.R.id.ad_container))
    }

    override fun onResume() {
        super.onResume()
        splashPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        splashPresenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy. It passes the activity that ActivityStack reports on
        // top, not this one, which is being destroyed.
        InterstitialManager.getInstance().showInterstitial(ActivityStack.getTopActivity())
    }

    override fun finishSplash() {
        // Unlike WelcomeActivity, this only finishes, which returns to the activity underneath.
        finish()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back release keeps the user on the splash until finishSplash ends it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun isSlideBackEnabled(): Boolean {
        return false
    }
}
