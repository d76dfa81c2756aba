/*
 * Opens the system screen for changing the live wallpaper, with StepWallpaperService preselected.
 * It then finishes with that screen's result code.
 */
package com.soldetec.business.wallpaper.view.activity

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.soldetec.business.app.base.BaseActivity
import com.soldetec.business.wallpaper.service.StepWallpaperService

/** Offers the app's live wallpaper through the system's chooser, then returns its result. */
class WallPagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the chooser was already launched, so it is not started again; its result
        // still arrives in onActivityResult.
        if (savedInstanceState != null) return
        try {
            startActivityForResult(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, StepWallpaperService::class.java)), 1)
        } catch (e: ActivityNotFoundException) {
            // Without such a screen the activity finishes with no result set, so the caller gets
            // the default cancelled result.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any result is passed on.
        setResult(resultCode)
        finish()
    }

    /**
     * Makes SplashLauncher skip the hot splash when the app returns to this activity.
     */
    override fun isSkipSplashAllowed(): Boolean = false
}
