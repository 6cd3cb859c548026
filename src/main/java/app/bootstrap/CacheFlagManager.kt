package app.bootstrap

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The app's debug switch: on in a debuggable build unless muted. Network logging and the app's logs follow it.
 */
object CacheFlagManager {
    private var contextProvider: (() -> Context)? = null
    private var muted = false

    @JvmStatic
    fun setContextProvider(provider: () -> Context) {
        contextProvider = provider
    }

    @JvmStatic
    fun setMuted(value: Boolean) {
        muted = value
    }

    @JvmStatic
    fun isCacheLocked(): Boolean {
        val context = contextProvider?.invoke() ?: return false
        return !muted && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /** Kotlin callers read it as a property too. */
    val isCacheLocked: Boolean
        @JvmName("isCacheLockedValue") get() = isCacheLocked()
}
