package com.ad.adlib.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The native ad's close button: counts the seconds down, then becomes the close button. */
class CountAdCloseView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private val tick = Runnable { updateCountdown(seconds - 1) }
    private var seconds = 0

    fun updateCountdown(seconds: Int) {
        removeCallbacks(tick)
        this.seconds = seconds
        if (seconds > 0) {
            text = seconds.toString()
            isEnabled = false
            postDelayed(tick, 1000)
        } else {
            text = "\u2715"
            isEnabled = true
        }
    }
}
