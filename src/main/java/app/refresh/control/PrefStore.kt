package app.refresh.control

import app.prefs.PrefsStore

/** What [RefreshController] keeps between runs, and the user's switch for it, in the app's preferences. */
object PrefStore {
    private const val KEY_ENABLED = "refresh_enabled"
    private const val KEY_LAST_INTERVAL = "refresh_last_interval"
    private const val KEY_PENDING = "refresh_pending"
    private const val KEY_USER_SWITCH = "refresh_user_switch"

    private val store get() = PrefsStore.get()

    fun readEnabled(): Boolean = store.getBoolean(KEY_ENABLED, true)

    fun saveEnabled(value: Boolean) = store.putBoolean(KEY_ENABLED, value)

    /** The interval the last refresh ran with. */
    fun readLastFetchTime(): Long = store.getLong(KEY_LAST_INTERVAL, 0L)

    fun writeLastFetchTime(value: Long) = store.putLong(KEY_LAST_INTERVAL, value)

    /** Whether the last check found the refresh due. */
    fun readPendingUpdate(): Boolean = store.getBoolean(KEY_PENDING, false)

    fun writeEnabledFlag(value: Boolean) = store.putBoolean(KEY_PENDING, value)

    /** The user's switch (settings page). */
    fun isEnabled(): Boolean = store.getBoolean(KEY_USER_SWITCH, true)

    fun setEnabled(value: Boolean) = store.putBoolean(KEY_USER_SWITCH, value)

    /** The user turned the switch off. */
    fun isThrottled(): Boolean = !isEnabled()
}
