package com.soldetec.business.userlevel

import com.soldetec.business.ApiUrls
import com.soldetec.business.ktx.dataObject
import com.soldetec.business.net.HttpRequester
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The user's ad level from the backend: placements blocked for the user, how many shows make one
 * eCPM report (adLimit) and whether the user is of high level. Fetched at the app's start and after reset.
 */
object UserLevelManager {
    @Volatile
    private var blocked: Set<String> = emptySet()

    @Volatile
    var adLimit = 5
        private set

    @Volatile
    var isHighLevel = false
        private set

    fun isBlocked(pgType: String?): Boolean = pgType in blocked

    /** Drops the level once its eCPM was reported, and asks for the new one. */
    fun reset() {
        fetch()
    }

    fun fetch() {
        GlobalScope.launch {
            val data = HttpRequester.request(ApiUrls.userLevelUrl).dataObject() ?: return@launch
            val list = data.optJSONArray("blocked_positions")
            blocked = (0 until (list?.length() ?: 0)).map { list!!.optString(it) }.toSet()
            adLimit = data.optInt("ad_limit", adLimit)
            isHighLevel = data.optBoolean("high_level")
        }
    }
}
