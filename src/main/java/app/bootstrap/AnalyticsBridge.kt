package app.bootstrap

import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.CacheManager
import O0000.ooOoo0O0.event.AnalyticsManager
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

    /** Switches kept for the home screen, read and written off the caller's thread (the first commit's key-value store). */
    @JvmStatic
    fun home(): FlagStore = homeFlags

    class FlagStore {
        fun setFlag(key: String, value: Boolean): Single<Boolean> =
            CacheManager.rx().putBoolean(key, value).map { it.isFlag }

        fun getFlag(key: String, default: Boolean): Single<Boolean> =
            CacheManager.rx().getBoolean(key, default)
    }
}
