package com.soldetec.business.main.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.ralratix.happystep.R
import com.soldetec.business.AppStartup
import com.soldetec.business.privacy.PrivacyGate

/**
 * Asks once for the privacy agreement. On agreement the flag is stored, the app is initialised and
 * the block runs; declining leaves the app uninitialised and closes the screen.
 */
object PrivacyManager {
    fun checkPrivacy(activity: Activity, onAgreed: () -> Unit) {
        if (PrivacyGate.hasAgreed(activity)) {
            onAgreed()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ ->
                activity.getSharedPreferences(PrivacyGate.PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(PrivacyGate.KEY_AGREED, true).apply()
                AppStartup.init(activity.application)
                onAgreed()
            }
            .setNegativeButton(R.string.privacy_decline) { _, _ -> activity.finish() }
            .show()
    }
}
