/*
 * Live wallpaper whose engine fills its surface with one green colour each time it becomes
 * visible.
 */
package com.soldetec.business.wallpaper.service

import android.graphics.Color
import android.service.wallpaper.WallpaperService

/** The app's live wallpaper: a plain colour fill. */
class StepWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = object : Engine() {
        override fun onVisibilityChanged(visible: Boolean) {
            if (!visible) return
            // lockCanvas returns null when the surface is not ready, and drawing is skipped then.
            val canvas = surfaceHolder.lockCanvas() ?: return
            canvas.drawColor(Color.rgb(76, 175, 80))
            surfaceHolder.unlockCanvasAndPost(canvas)
        }
    }
}
