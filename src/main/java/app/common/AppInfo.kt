package app.common

/** Keys of the app's switches in the remote config. */
object AppInfo {
    @JvmStatic
    fun getSwitchKey(): String = "app_switch"
}
