/*
 * Holds one shared instance that fetches the remote config and hands its parts to AdConfigManager.
 * The ad position switch array is saved in prefs and applied, and the open-splash object is passed
 * on as a JSON string.
 */
package com.soldetec.common.manager

import com.soldetec.business.ApiUrls
import com.soldetec.business.ad.AdConfigManager
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.ktx.dataObject
import com.soldetec.business.net.HttpRequester

/** The app's remote config: ad position switches and open-splash settings, applied as they arrive. */
class ConfigManager private constructor() {
    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }

    suspend fun loadConfig() {
        // A failed request or a reply with no data object leaves prefs and ad settings untouched.
        val data = HttpRequester.request(ApiUrls.srConfigUrl).dataObject() ?: return
        data.optJSONArray("ad_position_onoff")?.let {
            PrefsCache.put("ad_position_onoff", it.toString())
            AdConfigManager.applyPositionOnOff(it)
        }
        // Runs even without an open_splash object, in which case null is passed.
        AdConfigManager.parseOpenSplashConfig(data.optJSONObject("open_splash")?.toString())
    }
}
