package com.ad.adlib.bean

/**
 * Result of an ad: status (0 shown, 1 error or no ad, 2 closed early, 3 blocked, -2 ads off), the
 * encrypted ad value params and the ad itself.
 */
class AdResultInfo<T>(
    var status: Int = 0,
    var adValueParams: String? = null,
    var ad: T? = null
)
