package com.soldetec.business.wallpaper

import android.app.WallpaperManager
import android.content.Context

object WallpaperHelper {
    /** Whether the current live wallpaper belongs to the given package. */
    fun isWallpaperOwnedBy(context: Context, packageName: String): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == packageName
}
