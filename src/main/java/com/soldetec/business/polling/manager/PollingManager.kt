package com.soldetec.business.polling.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldetec.business.ApiUrls
import com.soldetec.business.common.storage.prefs.PrefsCache
import com.soldetec.business.ktx.dataObject
import com.soldetec.business.net.HttpRequester
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * App-control polling: once started, asks the backend every "interval" seconds whether the app is
 * in polling mode (ads off, main tabs) and for its home-tab config; [state] emits each change.
 */
object PollingManager {
    private val mutableState = MutableLiveData<Boolean>()
    val state: LiveData<Boolean> = mutableState

    @Volatile
    private var polling = false

    @Volatile
    private var running = false

    @Volatile
    var isForcePolling = false
        private set

    fun isPolling(): Boolean = polling

    fun isPollingEnabled(): Boolean = polling

    fun isRunning(): Boolean = running

    fun start() {
        if (running) return
        running = true
        GlobalScope.launch {
            while (true) {
                delay(poll() * 1000)
            }
        }
    }

    /** One poll; returns the seconds until the next. */
    private suspend fun poll(): Long {
        val data = HttpRequester.request(ApiUrls.appControlPollingUrl).dataObject() ?: return 60
        isForcePolling = data.optBoolean("force_polling")
        PrefsCache.put("polling_home_tab_config", data.optJSONObject("home_tab")?.toString() ?: "")
        val now = data.optBoolean("polling")
        if (now != polling) {
            polling = now
            mutableState.postValue(now)
        }
        return data.optLong("interval", 60)
    }
}
