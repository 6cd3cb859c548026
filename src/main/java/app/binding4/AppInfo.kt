package app.binding4

/** Tags and keys of the background refresh and the daily reset work. */
object AppInfo {
    @JvmStatic
    fun getLogTag(): String = "RefreshController"

    @JvmStatic
    fun getWorkTag(): String = "daily_reset"

    @JvmStatic
    fun getStorageKey(): String = "daily_reset_count"
}
