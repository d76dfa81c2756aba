/*
 * Wraps the private SharedPreferences file "app_prefs" with typed getters and one put that picks
 * the typed setter from the value's runtime type.
 */
package com.soldetec.business.common.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import com.soldetec.business.AppStartup

/**
 * The app's one key-value store, on SharedPreferences.
 */
object PrefsCache {
    /**
     * Looked up again on each access through AppStartup's context, so AppStartup must have a
     * context before the first read or write.
     */
    private val prefs: SharedPreferences
        get() = AppStartup.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * A stored null string falls back to def.
     */
    @JvmStatic
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    @JvmStatic
    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    @JvmStatic
    fun put(key: String, value: Any?) {
        prefs.edit().apply {
            // Boolean, Int and Long keep their types. Any other value, Float included, is stored
            // as its toString. A null value stores a null string, which SharedPreferences treats
            // as removing the key.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                else -> putString(key, value?.toString())
            }
        }.apply()
    }
}
