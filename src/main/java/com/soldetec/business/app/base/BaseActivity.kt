package com.soldetec.business.app.base

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import com.soldetec.business.app.event.ActivityStack

/**
 * The app's screens. isSkipSplashAllowed: the hot-start splash may show over it; isSlideBackEnabled:
 * a swipe right from the left edge goes back.
 */
open class BaseActivity : ComponentActivity() {
    private lateinit var slideBack: GestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.push(this)
        slideBack = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val edge = resources.displayMetrics.density * 24
                if (e1 == null || e1.x > edge || e2.x - e1.x < edge * 4 || velocityX < Math.abs(velocityY)) return false
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSlideBackEnabled() && slideBack.onTouchEvent(ev)) return true
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    open fun isSkipSplashAllowed(): Boolean = true

    open fun isSlideBackEnabled(): Boolean = true
}
