/*
 * Runs rewarded video ads through the inherited loadAd of RewardVideoAdLoader. The await functions
 * build an AdRequestInfo from the game type and page type, create a loading dialog for the
 * activity and suspend until loadAd returns. The watch functions launch those awaits in a
 * coroutine scope taken from the activity and hand the result to an optional callback.
 */
package com.ad.adlib.factory

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ad.adlib.base.RewardVideoAdLoader
import com.ad.adlib.bean.AdRequestInfo
import com.ad.adlib.bean.AdResultInfo
import com.ad.adlib.manager.PlacementIds.PlacementIdHolder
import com.ad.adlib.view.dialog.LoadingAdDialog
import com.soldetec.business.basic.ads.sdk.client.AdRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 视频广告工厂
 */
object VideoAdFactory : RewardVideoAdLoader() {

    /**
     * A ComponentActivity supplies its lifecycleScope, so launched work is cancelled when that
     * activity is destroyed. Any other context gets a new MainScope that is not tied to a
     * lifecycle.
     */
    private fun getScopeFromContext(context: Context): CoroutineScope {
        return if (context is ComponentActivity) {
            context.lifecycleScope
        } else {
            MainScope()
        }
    }

    fun watchRewardVideoWithCallback(
        activity: Activity,
        gameType: String,
        callback: ((AdResultInfo<AdRequest>) -> Unit)?,
    ) {
        getScopeFromContext(activity).launch {
            val resultInfo = awaitRewardVideo(activity, gameType)
            // The callback runs inside the launched coroutine once the ad flow has finished. If
            // the scope is cancelled first, the callback is not invoked.
            callback?.invoke(resultInfo)
        }
    }

    private fun watchRewardVideoWithRetry(
        activity: Activity,
        gameType: String,
        retryCount: Int,
        callback: ((AdResultInfo<AdRequest>) -> Unit)?,
    ) {
        getScopeFromContext(activity).launch {
            val resultInfo = awaitRewardVideo(activity, gameType, retryCount)
            callback?.invoke(resultInfo)
        }
    }

    fun watchRewardVideoWithPgType(
        activity: Activity,
        gameType: String,
        pgType: String,
        callback: ((AdResultInfo<AdRequest>) -> Unit)?,
    ) {
        getScopeFromContext(activity).launch {
            val resultInfo = awaitRewardVideoByPgType(activity, gameType, pgType)
            callback?.invoke(resultInfo)
        }
    }

    suspend fun awaitRewardVideo(
        activity: Activity,
        gameType: String,
        retryCount: Int = 0
    ): AdResultInfo<AdRequest> {
        // Every call through this function uses the rewardvideonormal page type and its placement.
        return awaitRewardVideoByPgType(activity, gameType, "rewardvideonormal")
    }

    suspend fun awaitRewardVideoByPgType(
        activity: Activity,
        gameType: String,
        pgType: String
    ): AdResultInfo<AdRequest> {
        val adRequestInfo = AdRequestInfo(
            gameType = gameType,
            pgType = pgType,
            placementId = PlacementIdHolder.getPlacementId(pgType)
        )
        // A new loading dialog is created for each request and passed to loadAd together with the
        // request info.
        val adLoadingDialog = LoadingAdDialog(activity)
        return loadAd(activity, adRequestInfo, adLoadingDialog)
    }
}
