/*
 * Stand-in for a platform class of Android 16 that Android 15 lacks. Robolectric 4.18.1's
 * WallpaperManager shadow names it in its methods, so that WallpaperManager cannot load on SDK 35
 * until the class can be found; nothing here uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
