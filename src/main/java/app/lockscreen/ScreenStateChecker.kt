package app.lockscreen

import android.app.WallpaperManager
import android.content.Context

/** Looks up the app's own screens: its launcher activity, and whether the live wallpaper is the app's. */
class ScreenStateChecker private constructor() {
    companion object {
        /** Callers reach the checker as `ScreenStateChecker.Companion.instance`. */
        val instance: Companion get() = this

        /** The activity the launcher starts for this package, or null when it has none. */
        @JvmStatic
        fun findMainActivityClass(context: Context): Class<*>? {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
            val name = launch.component?.className ?: return null
            return try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /** Whether the current live wallpaper belongs to this app. */
        @JvmStatic
        fun isWallpaperOfThisApp(context: Context): Boolean =
            WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }
}
