/*
 * Horizontal ProgressBar in the platform style with its maximum set to 100, so progress reads as a
 * percentage.
 */
package com.soldetec.business.nativeh5.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A horizontal progress bar from 0 to 100. */
class CustomProgressBar(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    init {
        max = 100
    }
}
