/*
 * Stand-in for the outside adapter library's animation type: the one member AlphaInAnimation
 * implements. The served artifact also holds AlphaInAnimation, which this project keeps in its own
 * sources, so only this interface stands in.
 */
package com.chad.library.adapter.base.animation

import android.animation.Animator
import android.view.View

interface BaseAnimation {
    fun animators(view: View): Array<Animator>
}
