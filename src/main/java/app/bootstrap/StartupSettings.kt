package app.bootstrap

import app.prefs.PrefsStore

/** Whether the start-up waits for the privacy consent before it sets the app up (kept in the preferences). */
class StartupSettings private constructor() {
    fun isAsyncInit(): Boolean = PrefsStore.get().getBoolean(KEY_ASYNC, false)

    companion object {
        private const val KEY_ASYNC = "startup_async_init"
        private val holder by lazy { StartupSettings() }

        @JvmStatic
        fun getInstance(): StartupSettings = holder
    }
}
