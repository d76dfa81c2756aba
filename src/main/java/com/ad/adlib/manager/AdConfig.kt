/*
 * Defines the swappable policy that AdManager delegates to: enable flags, block checks by type,
 * placement or eCPM, a cache limit and lifecycle hooks.
 */
package com.ad.adlib.manager

interface AdConfig {
    fun isAdEnabled(): Boolean
    fun isPgTypeBlocked(pgType: String?): Boolean
    fun isEcpmBlocked(pgType: String?, ecpm: Double?): Boolean
    fun isInterstitialEnabled(): Boolean
    fun isGameTypeBlocked(pgType: String?): Boolean
    fun clearCache()
    fun isPlacementBlocked(placementId: String?): Boolean
    val adCacheLimit: Int
    fun pause()
    fun resume()
    fun release()

}
