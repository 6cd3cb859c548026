/*
 * Calls SyncManager.refresh() a single time, when the first TrackedActivity is resumed, and leaves
 * every other lifecycle callback empty. The one-shot flag lives in the shared instance and is
 * exposed read-only through isTriggered. The private constructor keeps other code from making a
 * second tracker with a fresh flag.
 */
package app.binding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.info.TrackedActivity
import app.sync.worker.SyncManager
import com.strings.runtime.codec.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

class AppLifecycleTracker private constructor() : Application.ActivityLifecycleCallbacks {
    private val triggered = AtomicBoolean(false)

    val isTriggered: Boolean
        get() = triggered.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    // Refreshes once, on the first resumed TrackedActivity
    override fun onActivityResumed(activity: Activity) {
        if (triggered.get()) return
        if (activity !is TrackedActivity) return
        // The flag is set before refresh runs, so any later resume returns at the first check.
        triggered.set(true)
        SyncManager.refresh()
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so every caller gets the same tracker and the
         * same flag.
         */
        @JvmStatic
        @get:JvmName("getInstance")
        val instance: AppLifecycleTracker by lazy { AppLifecycleTracker() }

        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), 194)
    }
}
