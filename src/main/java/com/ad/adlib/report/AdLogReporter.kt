/*
 * Turns one ad event into a JSON string for a request, return, show or click. Each builder takes
 * the shared map from buildCommonParams, adds its own keys, wraps the map under a single event key
 * and serialises it without HTML escaping. A null bean is accepted everywhere and gives empty
 * strings, ecpm "0.0" and empty platform fields.
 */
package com.ad.adlib.report

import com.soldetec.business.basic.ads.sdk.client.AdError
import com.soldetec.lib.common.utils.JsonUtils

object AdLogReporter {
    
    fun buildRequestJson(adLog: AdLogBean?): String {
        val params = buildCommonParams(adLog)
        params["requests"] = "1"
        val http = HashMap<String, Any>()
        http["sdkrequest"] = params
        return JsonUtils.mapToJsonNoHtmlEscaping(http)
    }

    /**
     * On error, returns is "0" with the error code and message, and a null message becomes "";
     * with no error, returns is "1".
     */
    fun buildReturnJson(adLog: AdLogBean?, e: AdError?): String {
        val params = buildCommonParams(adLog)
        if (e != null) {
            params["errorcode"] = e.errorCode.toString()
            params["platform_error_msg"] = e.errorMessage ?: ""
            params["returns"] = "0"
        } else {
            params["returns"] = "1"
        }
        val http = HashMap<String, Any>()
        http["sdkreturn"] = params
        return JsonUtils.mapToJsonNoHtmlEscaping(http)
    }

    fun buildShowJson(adLog: AdLogBean?): String {
        // Only the show builder also hands the bean to TopOnLogReport.addUserLog, and it does so
        // before building the JSON.
        TopOnLogReport.addUserLog(adLog)
        val params = buildCommonParams(adLog)
        val http = HashMap<String, Any>()
        http["sdkshow"] = params
        return JsonUtils.mapToJsonNoHtmlEscaping(http)
    }

    fun buildClickJson(adLog: AdLogBean?): String {
        val params = buildCommonParams(adLog)
        val http = HashMap<String, Any>()
        http["sdkclick"] = params
        return JsonUtils.mapToJsonNoHtmlEscaping(http)
    }

    private fun buildCommonParams(adLog: AdLogBean?): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["adsource_id"] = adLog?.placementId ?: ""
        // ecpm is divided by 100 before it is stringified, so 1234.0 becomes "12.34".
        val ecpm = if (adLog == null) "0.0" else (adLog.ecpm / 100).toString()
        params["ecpm"] = ecpm
        params["show_id"] = adLog?.showId ?: ""
        params["network_placement_id"] = adLog?.networkPlacementId ?: ""
        // A missing bean or an unmatched firm id such as the default -1 leaves both platform and
        // platform_version empty.
        params["platform"] = getPlatformName(adLog?.networkFirmId ?: -1)
        params["platform_version"] = getPlatformVersion(adLog?.networkFirmId ?: -1)
        params["logtype"] = "wanyuadsdk"
        params["route_id"] = adLog?.routeId ?: ""

        params["gametype"] = adLog?.gameType ?: ""
        params["pagetype"] = adLog?.pgType ?: ""


        return params
    }

    /**
     * Ids 100 and 102 ask the linked SDK for its version at call time, and a null answer becomes
     * "". Ids 101 and 1 return fixed strings.
     */
    private fun getPlatformVersion(networkFirmId: Int): String {
        return when (networkFirmId) {
            100 -> com.qq.e.comm.managers.status.SDKStatus.getSDKVersion() ?: ""
            101 -> "6.4.1.5"
            102 -> com.kwad.sdk.api.KsAdSDK.getSDKVersion() ?: ""
            1 -> "9.371" // 百度Mob-Ad 9.371
            else -> ""
        }
    }

    private fun getPlatformName(networkFirmId: Int): String {
        return when (networkFirmId) {
            100 -> "gdtsdk"
            101 -> "toutiaosdk"
            102 -> "kuaishousdk"
            1 -> "baidusdk"
            else -> ""
        }
    }
}
