/*
 * A singleton that forwards every policy query and lifecycle call to a replaceable AdConfig, which
 * starts as DefaultAdConfig. It also initialises the SDK, converts eCPM strings before the eCPM
 * check, builds encrypted value-params strings and creates route ids.
 */
package com.ad.adlib.manager

import android.app.Application
import com.ad.adlib.bean.AdRequestInfo
import com.soldetec.business.crypto.BeinasongCrypto
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import com.soldetec.business.basic.ads.sdk.client.SdkConfiguration
import com.soldetec.lib.common.utils.ConvertUtils
import com.soldetec.lib.common.utils.JsonUtils
import java.util.HashMap
import java.util.UUID

object AdManager {
    /**
     * Calls made before setConfig see DefaultAdConfig's allow-all answers.
     */
    private var config: AdConfig = DefaultAdConfig()

    fun setConfig(value: AdConfig) {
        config = value
    }

    fun init(application: Application?) {
        // SDK初始化配置
        val sdkConfiguration = SdkConfiguration.Builder()
            .setPrintLog(true)          // 设置是否打印日志
            .build();
        AdRequest.init(application, sdkConfiguration)

    }

    fun isGameTypeBlocked(pgType: String?): Boolean {
        return config.isGameTypeBlocked(pgType)
    }

    /**
     * The SDK reports eCPM as a string, and it is converted here so that AdConfig implementations
     * receive a Double.
     */
    fun isEcpmBlocked(pgType: String?, ecpm: String?): Boolean {
        return config.isEcpmBlocked(pgType, ConvertUtils.parseDouble(ecpm))
    }

    /**
     * The key set is fixed. adtype and platform are always empty, and a null adInfo gives an empty
     * gametype and pgtype. The JSON is built without HTML escaping and then passed through
     * BeinasongCrypto.encryptString before it is returned.
     */
    fun buildAdValueParams(adInfo: AdRequestInfo?, ecpm: Double): String {
        val jsonMap: MutableMap<String, String> = HashMap()
        jsonMap["biddingprice"] = ecpm.toString()
        jsonMap["gametype"] = adInfo?.gameType ?: ""
        jsonMap["pgtype"] = adInfo?.pgType ?: ""
        jsonMap["adtype"] = ""
        jsonMap["platform"] = ""
        return BeinasongCrypto.encryptString(JsonUtils.mapToJsonNoHtmlEscaping(jsonMap))
    }

    fun generateRouteId(): String {
        // The id is a millisecond timestamp directly followed by a random UUID, with no separator.
        // A 13-digit timestamp plus the 36-character UUID gives 49 characters.
        return "${System.currentTimeMillis()}${UUID.randomUUID()}"
    }

    fun isPgTypeBlocked(pgType: String?): Boolean {
        return config.isPgTypeBlocked(pgType)
    }

    fun isAdEnabled(): Boolean {
        return config.isAdEnabled()
    }

    fun isInterstitialEnabled(): Boolean {
        return config.isInterstitialEnabled()
    }

    fun isPlacementBlocked(placementId: String?): Boolean {
        return config.isPlacementBlocked(placementId)
    }

    fun getAdCacheLimit(): Int {
        return config.adCacheLimit
    }

    fun clearCache() {
        config.clearCache()
    }

    fun pause() {
        config.pause()
    }
    fun resume() {
        config.resume()
    }

    fun release() {
        config.release()
    }

}
