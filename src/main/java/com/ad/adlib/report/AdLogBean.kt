/*
 * Holds one ad event's fields for AdLogReporter; every field defaults to empty, zero or -1.
 */
package com.ad.adlib.report

data class AdLogBean(
    var ecpm: Double = 0.0,
    val showId: String = "",
    val platform: String = "",
    var networkFirmId: Int = -1,
    var placementId: String = "",
    val networkPlacementId: String = "",

    var gameType: String = "",
    var pgType: String = "",
    var routeId: String = ""
)
