package com.ad.adlib.bean

/** eCPM floor of one page type: the floor, the filter window in minutes and when it last filtered. */
class AdConfigInfo {
    var ecpm: Double = 0.0
    var limit_time: Int = 0
    var lastFilterTime: Long = 0L
}
