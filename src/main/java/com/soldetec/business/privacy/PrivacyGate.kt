package com.soldetec.business.privacy

import android.content.Context

/** Whether the user agreed to the privacy policy: the flag CommonParams.isPrivacyAgreed reads. */
object PrivacyGate {
    const val PREFS = "app_prefs"
    const val KEY_AGREED = "key_agree_app_privacy_policy"

    @JvmStatic
    fun hasAgreed(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)
}
