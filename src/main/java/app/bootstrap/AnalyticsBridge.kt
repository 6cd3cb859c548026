package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import O0000.ooOoo0O0.event.AnalyticsManager
import app.core.AppHolder
import io.reactivex.rxjava3.core.Single

/**
 * The app's entry to analytics: every event goes to the analytics adapters through [AnalyticsManager].
 */
object AnalyticsBridge {
    /** Callers reach the object as `AnalyticsBridge.instance`. */
    val instance: AnalyticsBridge get() = this

    private val homeFlags by lazy { FlagStore() }

    @JvmStatic
    fun trackEvent(event: String, params: Map<String, String>) {
        AnalyticsManager.getInstance().event(event, HashMap(params))
    }

    @JvmStatic
    fun trackEvent(event: String) {
        trackEvent(event, emptyMap())
    }

    @JvmStatic
    fun sendMessage(event: String) {
        trackEvent(event, emptyMap())
    }

    @JvmStatic
    fun recordEvent(event: String, params: Map<String, String>) {
        trackEvent(event, params)
    }

    @JvmStatic
    fun report(event: String) {
        trackEvent(event, emptyMap())
    }

    /** Switches kept for the home screen, read and written off the caller's thread. */
    @JvmStatic
    fun home(): FlagStore = homeFlags

    class FlagStore {
        private val prefs: SharedPreferences
            get() = AppHolder.getApplication().getSharedPreferences("home_flags", Context.MODE_PRIVATE)

        fun setFlag(key: String, value: Boolean): Single<Boolean> =
            Single.fromCallable { prefs.edit().putBoolean(key, value).apply(); value }

        fun getFlag(key: String, default: Boolean): Single<Boolean> =
            Single.fromCallable { prefs.getBoolean(key, default) }
    }
}
