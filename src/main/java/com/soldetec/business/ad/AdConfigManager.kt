/*
 * Keeps the ad rules taken from remote config and the prefs cache: per-type eCPM floors with a
 * cooldown window, a list of switched-off positions, and open-splash frequency limits. The init
 * block restores all of it from PrefsCache. fetchAdConfig and parseOpenSplashConfig replace it
 * from the network or a given string, and applyPositionOnOff rebuilds the position list.
 * filterByEcpm writes lastFilterTime, which isInFilterWindow reads and fetchAdConfig carries over,
 * all three under the object's monitor. The map, splash config and splash counters are written
 * back to PrefsCache whenever they change.
 */
package com.soldetec.business.ad

import com.ad.adlib.bean.AdConfigInfo
import com.ad.adlib.bean.OpenSplashRemoteConfig
import com.google.gson.reflect.TypeToken
import com.soldetec.business.ApiUrls
import com.soldetec.business.net.HttpRequester
import com.soldetec.business.common.arch.DataResult
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.lib.common.utils.JsonUtils
import com.soldetec.lib.common.utils.TimeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object AdConfigManager {

    /**
     * The getter hands out the live HashMap that fetchAdConfig clears and refills under the
     * object's lock, so readers without that lock can see it mid-swap.
     */
    var adConfigMap = HashMap<String, AdConfigInfo>()
        private set
    private var openSplashConfig: OpenSplashRemoteConfig? = null
    /**
     * Entries may repeat, which is why removal uses removeAll.
     */
    private val disabledPositions: MutableList<String> = CopyOnWriteArrayList()

    /**
     * Persisted splash counters: last counted open in epoch ms, opens seen today, and opens
     * allowed today.
     */
    private var lastValidOpenTime: Long = 0
    private var todayOpenNum: Int = 0
    private var todayValidNum: Int = 0

    init {
        // One try covers every load, so a parse failure at any step leaves the later fields at
        // their defaults.
        try {
            adConfigMap.putAll(JsonUtils.fromJson<HashMap<String, AdConfigInfo>>(
                PrefsCache.getString("key_ad_config_cache", "{}"),
                object : TypeToken<HashMap<String, AdConfigInfo>>(){}.type
            ))

            val posCacheStr = PrefsCache.getString("ad_position_onoff", "")
            if (!posCacheStr.isNullOrEmpty()) {
                applyPositionOnOff(JSONArray(posCacheStr))
            }

            val openSplashStr = PrefsCache.getString("key_open_ad_config", "")
            if (!openSplashStr.isNullOrEmpty()) {
                openSplashConfig = JsonUtils.fromJson<OpenSplashRemoteConfig>(openSplashStr, OpenSplashRemoteConfig::class.java)
            }

            lastValidOpenTime = PrefsCache.getLong("key_open_last_valid_open_time", 0)
            todayOpenNum = PrefsCache.getInt("key_open_today_num", 0)
            todayValidNum = PrefsCache.getInt("key_open_today_valid_num", 0)
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun fetchAdConfig() {
        GlobalScope.launch {
            val result = HttpRequester.request(ApiUrls.floorEcpmConfigUrl)
            if (result !is DataResult.Success) return@launch
            try {
                val dataStr = result.data
                // A Success with no data object still runs the swap below, leaving the map and its
                // cache empty.
                val dataObj = if (!dataStr.isNullOrEmpty()) JSONObject(dataStr).optJSONObject("data") else null
                val newConfigMap = HashMap<String, AdConfigInfo>()
                dataObj?.let { jo ->
                    val keys = jo.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val jSubObj = jo.optJSONObject(key) ?: continue
                        val info = AdConfigInfo()
                        // optDouble with no default gives NaN for a missing ecpm, and nothing
                        // compares below NaN, so that type is never blocked; a missing limit_time
                        // is 0, which keeps its window closed.
                        info.ecpm = jSubObj.optDouble("ecpm")
                        info.limit_time = jSubObj.optInt("limit_time")
                        newConfigMap[key] = info
                    }
                }
                // 保留已有的 lastFilterTime
                // Held against filterByEcpm and isInFilterWindow, which run on the ad threads.
                synchronized(this@AdConfigManager) {
                    // Keeps each surviving type's lastFilterTime so a refresh does not end an
                    // active window; types missing from the new data are dropped with their
                    // timestamps.
                    for (key in newConfigMap.keys) {
                        val info = newConfigMap[key] ?: continue
                        if (adConfigMap.containsKey(key)) {
                            info.lastFilterTime = adConfigMap[key]?.lastFilterTime ?: 0L
                        }
                    }
                    adConfigMap.clear()
                    adConfigMap.putAll(newConfigMap)
                    PrefsCache.put("key_ad_config_cache", JsonUtils.toJson(adConfigMap))
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun applyPositionOnOff(jsonArray: JSONArray) {
        // Clearing first makes each call replace the list rather than merge; within the array
        // later items win, so a position switched off and then on ends enabled.
        clearDisabledPositions()
        try {
            for (i in 0 until jsonArray.length()) {
                val item: JSONObject = jsonArray.optJSONObject(i)
                val positionArr = item.optJSONArray("position")
                if (positionArr == null || positionArr.length() <= 0) continue
                val onoff = item.optBoolean("onoff", true)
                if (!onoff) {
                    for (j in 0 until positionArr.length()) {
                        addDisabledPosition(positionArr.optString(j))
                    }
                } else {
                    for (j in 0 until positionArr.length()) {
                        removeDisabledPosition(positionArr.optString(j))
                    }
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    // ---- 开屏广告频率控制 ----

    fun shouldShowOpenSplash(): Boolean {
        // Every call counts as an open, shown or not.
        todayOpenNum++
        val isToday = TimeUtils.isToday(lastValidOpenTime)
        // isToday is read before this reset, so the first call of a day skips the cooldown check;
        // lastValidOpenTime still moves to now, so the next cooldown counts from here.
        if (!isToday) {
            todayOpenNum = 1
            todayValidNum = 0
            lastValidOpenTime = System.currentTimeMillis()
            PrefsCache.put("key_open_last_valid_open_time", lastValidOpenTime)
        }
        var show = true
        openSplashConfig?.let { config ->
            val now = System.currentTimeMillis()
            // With number 3, the first two opens of a day are refused and the third may show.
            if (todayOpenNum < config.number) {
                show = false
            } else if (isToday && 1 <= lastValidOpenTime && lastValidOpenTime < now) {
                // 今天且有有效打开记录 → 查冷却时间
                val intervalMs = config.interval * 1000
                // interval is in seconds: with interval 60 and the last counted open 30 s ago,
                // 30000 < 60000 refuses the show.
                if (now - lastValidOpenTime < intervalMs) {
                    show = false
                }
            }
            // A cap of 0 refuses every call while a config is set.
            if (show && todayValidNum >= config.cap) {
                show = false
            }
        }
        // With no config loaded every call shows; only shown calls advance lastValidOpenTime and
        // todayValidNum.
        if (show) {
            lastValidOpenTime = System.currentTimeMillis()
            todayValidNum++
            PrefsCache.put("key_open_last_valid_open_time", lastValidOpenTime)
            PrefsCache.put("key_open_today_valid_num", todayValidNum)
        }
        PrefsCache.put("key_open_today_num", todayOpenNum)
        return show
    }

    fun parseOpenSplashConfig(configStr: String?) {
        try {
            if (!configStr.isNullOrEmpty()) {
                val obj = JSONObject(configStr)
                openSplashConfig = OpenSplashRemoteConfig().apply {
                    // Fields missing from the JSON default to 0, so a missing cap makes the splash
                    // check refuse every open.
                    firstOpenEcpm = obj.optDouble("first_ecpm", 0.0)
                    secondOpenEcpm = obj.optDouble("second_ecpm", 0.0)
                    cap = obj.optInt("cap", 0)
                    number = obj.optInt("number", 0)
                    interval = obj.optInt("interval", 0)
                }
            } else { openSplashConfig = null }
            PrefsCache.put("key_open_ad_config", JsonUtils.toJson(openSplashConfig))
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Returns true when the offered ecpm is under the type's floor: floor 5.0 and ecpm 3.2 block,
     * stamp lastFilterTime and re-cache the map so the stamp outlasts a restart; a null ecpm or
     * unknown type never blocks.
     */
    @Synchronized
    fun filterByEcpm(pgType: String?, ecpm: Double?): Boolean {
        if (!adConfigMap.containsKey(pgType)) return false
        val info = adConfigMap[pgType]
        val adEcpm = info?.ecpm ?: 0.0
        if (ecpm != null && ecpm < adEcpm) {
            info?.lastFilterTime = System.currentTimeMillis()
            PrefsCache.put("key_ad_config_cache", JsonUtils.toJson(adConfigMap))
            return true
        }
        return false
    }

    @Synchronized
    fun isInFilterWindow(pgType: String?): Boolean {
        if (!adConfigMap.containsKey(pgType)) return false
        val info = adConfigMap[pgType] ?: return false
        // limit_time is in minutes: with limit_time 10 and a block 4 minutes ago, 240000 < 600000
        // keeps the type blocked.
        return System.currentTimeMillis() - info.lastFilterTime < info.limit_time * 60 * 1000
    }

    // ---- 内部位置管理 ----

    fun isPositionDisabled(position: String?): Boolean = disabledPositions.contains(position)

    private fun addDisabledPosition(position: String) {
        if (position.isEmpty()) return
        disabledPositions.add(position)
    }

    private fun removeDisabledPosition(position: String) {
        // removeAll drops every duplicate copy, where remove would take only the first.
        disabledPositions.removeAll(setOf(position))
    }

    private fun clearDisabledPositions() = disabledPositions.clear()
}
