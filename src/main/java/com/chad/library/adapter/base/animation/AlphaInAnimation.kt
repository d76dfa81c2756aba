/*
 * Builds a single 300 ms linear fade-in animator for an item view, taking alpha from the given
 * start value (0 by default) to fully opaque.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Alpha in animation.
 */
class AlphaInAnimation @JvmOverloads constructor(private val from: Float = DEFAULT_ALPHA_FROM) :
    BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        // Animates the alpha property by name; a from value of 1 gives no visible change.
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, DEFAULT_ALPHA_TO)
        animator.setDuration(DEFAULT_DURATION.toLong())
        animator.setInterpolator(LinearInterpolator())
        return arrayOf(animator)
    }

    companion object {
        private const val DEFAULT_DURATION = 300
        private const val DEFAULT_ALPHA_FROM = 0f
        private const val DEFAULT_ALPHA_TO = 1f
    }
}
