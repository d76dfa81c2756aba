package com.soldetec.business.app.event

import android.app.Activity

/** The app's live activities, oldest first; BaseActivity adds and removes itself. */
object ActivityStack {
    private val activities = mutableListOf<Activity>()

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun contains(type: Class<out Activity>): Boolean = activities.any { type.isInstance(it) }

    @JvmStatic
    fun getTopActivity(): Activity? = activities.lastOrNull { !it.isFinishing }
}
