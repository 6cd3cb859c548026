package app.bootstrap

import app.prefs.PrefsStore

/** Records each launch: how many there were and when the last one was. */
object LaunchRecorder {
    private const val KEY_COUNT = "launch_count"
    private const val KEY_LAST = "launch_last"
    private const val ACTIVE_MILLIS = 24 * 60 * 60 * 1000L

    class State(val count: Int, val lastLaunch: Long) {
        /** A launch happened within the last day. */
        fun isActive(): Boolean = count > 0 && System.currentTimeMillis() - lastLaunch < ACTIVE_MILLIS
    }

    @JvmStatic
    fun record() {
        val store = PrefsStore.get()
        store.putInt(KEY_COUNT, store.getInt(KEY_COUNT, 0) + 1)
        store.putLong(KEY_LAST, System.currentTimeMillis())
    }

    @JvmStatic
    fun state(): State {
        val store = PrefsStore.get()
        return State(store.getInt(KEY_COUNT, 0), store.getLong(KEY_LAST, 0L))
    }
}
