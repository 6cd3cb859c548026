package app.binding4

/** Names the background jobs use: their work and log tags and where the daily counter is kept. */
object AppInfo {
    private const val PREFIX = "app.sync."

    /** Unique work name and log tag of the daily counter worker. */
    @JvmStatic
    fun getWorkTag(): String = PREFIX + "daily"

    /** Key of the daily counter's entry in the key-value store. */
    @JvmStatic
    fun getStorageKey(): String = PREFIX + "daily.count"

    /** Log tag of the refresh controller. */
    @JvmStatic
    fun getLogTag(): String = PREFIX + "refresh"
}
