/*
 * Registers a visitor when no account is logged in. It posts the device's common params to the
 * visitor-login endpoint in the background, then logs the account in with the user id, secret and
 * session from the reply's data object.
 */
package com.soldetec.business.login.helper

import com.soldetec.business.ApiUrls
import com.soldetec.business.AppStartup
import com.soldetec.business.app.account.manager.AccountManager
import com.soldetec.business.app.util.CommonParams
import com.soldetec.business.ktx.dataObject
import com.soldetec.business.net.HttpRequester
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Logs a visitor in with the device's common params when no account is logged in. */
object LoginHelper {
    fun load() {
        val account = AccountManager.getInstance(AppStartup.getContext())
        if (account.isLoggedIn) return
        GlobalScope.launch {
            // A failed request, a non-2xx reply or a missing data object ends the coroutine
            // without logging in. Missing fields become empty strings through optString.
            val data = HttpRequester.post(ApiUrls.visitorLoginUrl, CommonParams.getAppCommonParams()).dataObject() ?: return@launch
            account.login(data.optString("user_id"), data.optString("secret"), data.optString("session"))
        }
    }
}
