package com.ad.adlib.bean

/** Open-splash frequency: first opens skipped (number), seconds between shows, shows a day (cap). */
class OpenSplashRemoteConfig {
    var firstOpenEcpm: Double = 0.0
    var secondOpenEcpm: Double = 0.0
    var cap: Int = 0
    var number: Int = 0
    var interval: Int = 0
}
