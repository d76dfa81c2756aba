/*
 * A permissive fallback policy: ads and interstitials are enabled, every block check returns
 * false, the cache limit is 5, and the cache and lifecycle hooks do nothing.
 */
package com.ad.adlib.manager

class DefaultAdConfig : AdConfig {
    override fun isAdEnabled(): Boolean = true

    override fun isPgTypeBlocked(pgType: String?): Boolean = false
    override fun isGameTypeBlocked(pgType: String?): Boolean = false
    override fun isEcpmBlocked(pgType: String?, ecpm: Double?): Boolean = false

    override fun isInterstitialEnabled(): Boolean = true
    override fun clearCache() {
    }

    override fun isPlacementBlocked(placementId: String?): Boolean = false

    override val adCacheLimit: Int
        get() = 5

    override fun pause() {}

    override fun resume() {}

    override fun release() {}
}
