package com.soldetec.business.login.helper

import com.soldetec.business.ApiUrls
import com.soldetec.business.AppStartup
import com.soldetec.business.app.account.manager.AccountManager
import com.soldetec.business.app.util.CommonParams
import com.soldetec.business.common.arch.DataResult
import com.soldetec.business.ktx.toJsonObject
import com.soldetec.business.net.HttpRequester
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Logs a visitor in with the device's common params when no account is logged in. */
object LoginHelper {
    fun load() {
        val account = AccountManager.getInstance(AppStartup.getContext())
        if (account.isLoggedIn) return
        GlobalScope.launch {
            val result = HttpRequester.post(ApiUrls.visitorLoginUrl, CommonParams.getAppCommonParams())
            val data = (result as? DataResult.Success)?.data?.toJsonObject()?.optJSONObject("data") ?: return@launch
            account.login(data.optString("user_id"), data.optString("secret"), data.optString("session"))
        }
    }
}
