package com.soldetec.common.util

import com.soldetec.business.app.event.ActivityStack
import com.soldetec.business.main.view.activity.MainActivity

/** A launch while the main screen already runs is a duplicate. */
object AppLaunchChecker {
    fun isDuplicateLaunch(): Boolean = ActivityStack.contains(MainActivity::class.java)
}
