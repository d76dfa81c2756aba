/*
 * The given instant counts as today when its year and day of year match those of now, both read
 * from default-zone calendars.
 */
package com.soldetec.lib.common.utils

import java.util.Calendar

object TimeUtils {
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
