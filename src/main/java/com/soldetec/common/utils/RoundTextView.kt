package com.soldetec.common.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A text view used as a button.
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs)
