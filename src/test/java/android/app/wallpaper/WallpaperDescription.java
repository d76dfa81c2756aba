/*
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
 * Android 15 runtime used here lacks, so WallpaperManager cannot load without it. Empty on purpose.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
