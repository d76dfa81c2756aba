/*
 * Looks up a string resource by id through AppStartup's context.
 */
package com.soldetec.business.resource

import com.soldetec.business.AppStartup

object ResourceStrings {
    @JvmStatic
    fun getString(resId: Int): String = AppStartup.getContext().getString(resId)
}
