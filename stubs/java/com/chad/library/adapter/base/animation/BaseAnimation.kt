/*
 * Stand-in for the outside adapter library's animation type (its artifact is not served by Maven
 * Central): the one member AlphaInAnimation implements.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.view.View

interface BaseAnimation {
    fun animators(view: View): Array<Animator>
}
