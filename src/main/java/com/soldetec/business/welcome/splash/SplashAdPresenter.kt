package com.soldetec.business.welcome.splash

import android.app.Activity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ad.adlib.factory.SplashAdFactory
import com.soldetec.business.nativeh5.view.widget.CustomProgressBar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Shows the splash ad (cold or hot start) and tells the screen to leave when it ends; an end that
 * comes while the screen is paused waits for its resume. The bar creeps on while the ad runs.
 */
class SplashAdPresenter(private val isColdStart: Boolean, private val listener: SplashContract.SplashListener) {
    private var progressBar: CustomProgressBar? = null
    private var paused = false
    private var ended = false
    private var finished = false
    private val creep = object : Runnable {
        override fun run() {
            val bar = progressBar ?: return
            if (!ended && bar.progress < 90) {
                bar.progress += 1
                bar.postDelayed(this, 100)
            }
        }
    }

    fun bindProgressBar(bar: CustomProgressBar?) {
        progressBar = bar
        bar?.progress = 0
        bar?.postDelayed(creep, 100)
    }

    fun loadAd(activity: Activity, container: FrameLayout?) {
        val scope = (activity as? ComponentActivity)?.lifecycleScope ?: MainScope()
        scope.launch {
            SplashAdFactory.awaitSplashAd(activity, container, if (isColdStart) "cold_open" else "hot_open")
            ended = true
            progressBar?.progress = 100
            if (!paused) finish()
        }
    }

    fun onResume() {
        paused = false
        if (ended) finish()
    }

    fun onPause() {
        paused = true
    }

    private fun finish() {
        if (finished) return
        finished = true
        listener.finishSplash()
    }
}
