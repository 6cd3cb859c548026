package app.wallpaper.receiver

import app.core.AppHolder
import app.lockscreen.ScreenStateChecker

/** Whether the current live wallpaper is the app's own, read again on each [refreshState]. */
class WallpaperMonitor private constructor() {

    @Volatile
    var isAppWallpaper: Boolean = false
        private set

    fun refreshState() {
        isAppWallpaper = ScreenStateChecker.isWallpaperOfThisApp(AppHolder.instance.application)
    }

    companion object {
        @JvmStatic
        val instance = WallpaperMonitor()
    }
}
