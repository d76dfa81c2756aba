/*
 * Implements the ad library's AdConfig policy by delegating each check to business managers:
 * polling state, AdConfigManager's position, filter-window, eCPM and splash rules, and
 * UserLevelManager's placement block and cache limit. pause, resume and release form a sequence
 * that decides whether dialog blocking is switched on.
 */
package com.soldetec.business.ad

import com.ad.adlib.manager.AdConfig
import com.soldetec.business.common.view.dialog.CommonBaseDialog
import com.soldetec.business.polling.manager.PollingManager
import com.soldetec.business.userlevel.UserLevelManager
import com.soldetec.common.manager.AdManager

/**
 * 广告库策略接口的业务侧实现。
 */
class AdPolicyAdapter : AdConfig {

    /**
     * Set by resume for high-level users, cleared by pause and consumed by release, so release
     * blocks dialogs only after a resume with no pause since.
     */
    private var releasePending = false

    override fun isAdEnabled(): Boolean {
        return !PollingManager.isPolling()
    }

    override fun isPgTypeBlocked(pgType: String?): Boolean {
        return AdConfigManager.isPositionDisabled(pgType)
    }

    override fun isGameTypeBlocked(pgType: String?): Boolean {
        return AdConfigManager.isInFilterWindow(pgType)
    }

    override fun isEcpmBlocked(pgType: String?, ecpm: Double?): Boolean {
        return AdConfigManager.filterByEcpm(pgType, ecpm)
    }

    override fun isInterstitialEnabled(): Boolean {
        // Each call counts as an open in shouldShowOpenSplash and updates its persisted counters.
        return AdConfigManager.shouldShowOpenSplash()
    }

    override fun isPlacementBlocked(pgType: String?): Boolean {
        return UserLevelManager.isBlocked(pgType)
    }

    override val adCacheLimit: Int
        get() = UserLevelManager.adLimit

    override fun pause() {
        releasePending = false
        AdManager.controller.setPaused(true)
    }

    override fun resume() {
        AdManager.controller.resume()
        if (UserLevelManager.isHighLevel) {
            releasePending = true
        }
    }

    override fun clearCache() {
        UserLevelManager.reset()
    }

    override fun release() {
        if (UserLevelManager.isHighLevel && releasePending) {
            releasePending = false
            CommonBaseDialog.setBlocking(true)
        }
    }
}
