package com.soldetec.lib.common.utils

object ConvertUtils {
    /**
     * Text that is null or not a number gives 0.0.
     */
    @JvmStatic
    fun parseDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    /**
     * Turns each backslash-u escape of four hex digits into its character; other text stays.
     */
    @JvmStatic
    fun unescapeUnicode(text: String): String =
        Regex("\\\\u([0-9a-fA-F]{4})").replace(text) { it.groupValues[1].toInt(16).toChar().toString() }
}
