package app.wallpaper.receiver

/** Told by the wallpaper receiver before each read of the current wallpaper; nothing in the app keeps a state here. */
class WallpaperMonitor private constructor() {

    fun refreshState() {
    }

    companion object {
        @JvmStatic
        val instance = WallpaperMonitor()
    }
}
