/*
 * Reads the home tab config stored as JSON under the polling_home_tab_config preference and parses
 * it into a HomeTabBean. A stored value that is missing or empty gives null. Each read of homeTab
 * parses the stored string again, and one lazily created instance is shared by all callers.
 */
package com.soldetec.business.main.manager

import android.text.TextUtils
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.main.bean.HomeTabBean
import com.soldetec.lib.common.utils.JsonUtils
import kotlin.LazyThreadSafetyMode

class HomeActionManager {
    companion object {
        val instance: HomeActionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeActionManager() }
    }

    val homeTab: HomeTabBean?
        get() {
            val json: String = PrefsCache.getString("polling_home_tab_config", "")
            // An empty or missing string returns null before any parsing is tried.
            if (TextUtils.isEmpty(json)) {
                return null
            }

            // A stored tab config that is switched off counts as none.
            val bean: HomeTabBean? = JsonUtils.fromJson(json, HomeTabBean::class.java)
            return if (bean != null && !bean.getOnoff()) {
                null
            } else {
                bean
            }
        }
}
