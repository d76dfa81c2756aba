package com.ad.adlib.bean

/**
 * One ad request: the page's game type, the ad's page type, its placement id, the route id that
 * ties its logs together, and the bid id and time limit handed to the SDK.
 */
data class AdRequestInfo(
    var gameType: String = "",
    var pgType: String = "",
    var placementId: String = "",
    var routeId: String = "",
    var bidId: String = "",
    var tmax: Int = 0
)
