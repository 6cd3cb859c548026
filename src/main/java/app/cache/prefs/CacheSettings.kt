package app.cache.prefs

import app.prefs.PrefsStore

/** Counters of the app's activities, kept in the app's preferences. */
object CacheSettings {
    private const val KEY_ACTIVITIES = "activity_count"
    private const val KEY_LAUNCHES = "inapp_launch_count"

    /** In-app (ad host) activities opened. */
    var launchCount: Int
        get() = PrefsStore.get().getInt(KEY_LAUNCHES, 0)
        set(value) = PrefsStore.get().putInt(KEY_LAUNCHES, value)

    /** Counts one more of the app's own activities created. */
    @JvmStatic
    fun recordActivity() {
        PrefsStore.get().putInt(KEY_ACTIVITIES, activityCount() + 1)
    }

    @JvmStatic
    fun activityCount(): Int = PrefsStore.get().getInt(KEY_ACTIVITIES, 0)
}
