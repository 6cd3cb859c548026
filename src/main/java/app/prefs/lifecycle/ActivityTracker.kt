/*
 * Keeps track of live activities and of whether the app is in the background, using lifecycle
 * callbacks that register attaches to an Application. Each created activity is held weakly in a
 * map until it is destroyed, and finishActivities walks that map to close activities. A counter of
 * started activities sets the background flag when it drops to zero, and any resume clears the
 * flag. The single shared tracker is created lazily and reached through instance.
 */
package app.prefs.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bootstrap.AnalyticsBridge
import app.codec.Base64Decoder
import app.config.ConfigFlags
import app.util.log.Logger2
import com.shared.strings.codec.StringDecoder
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import java.util.WeakHashMap

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    private var startedCount = 0
    private var inBackground: Boolean = false
    /**
     * Weak keys let an activity be garbage collected even if its destroyed callback never arrives.
     */
    private val activityNames: WeakHashMap<Activity, String> = WeakHashMap(16)
    /**
     * ConfigFlags is consulted only once, on the first isDebugEnabled call, and the result is
     * cached after that.
     */
    private val debugFlag: Lazy<Boolean> = kotlin.lazy { ConfigFlags.isDebug() }

    @Volatile
    private var enabled = true
    fun finishActivities(force: Boolean = false) {
        val activities = activityNames.keys
        Logger2.tag(StringDecoder.decode(byteArrayOf(), 83))
            .info(Base64Decoder.decodeAndDecrypt(byteArrayOf(), 210) + activities.size)
        if (activities.isEmpty()) {
            return
        }
        // Loops over a copy, so removals made by onActivityDestroyed cannot disturb the iteration.
        for (activity in activities.toList()) {
            // With force set, every tracked activity is finished and the isFinishable filter is
            // skipped.
            val shouldFinish: Boolean = if (force) true else this.isFinishable(activity)
            if (shouldFinish) {
                Logger2.tag(Base64Decoder.decodeAndDecrypt(byteArrayOf(), 84))
                    .debug(
                        Base64Decoder.decodeAndDecrypt(
                            byteArrayOf(),
                            198
                        ) + activity.javaClass.name
                    )
                activity.finish()
                // Zero animation resources make each activity close with no transition.
                activity.overridePendingTransition(0, 0)
            }
        }
        if (ConfigFlags.isDelayEnabled()) {
            Logger2.tag(StringDecoder.decode(byteArrayOf(), 119))
                .info(Base64Decoder.decodeAndDecrypt(byteArrayOf(), 67))
            // Give the finishing activities time to close.
            try {
                // Blocks the calling thread for 500 ms, and an interruption simply ends the wait
                // early.
                Thread.sleep(500L)
            } catch (_: InterruptedException) {
            }
        }
    }

    fun setInBackground(inBackground: Boolean) {
        this.inBackground = inBackground
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // Ad SDK activities are only finished when they are out-of-app ones.
    private fun isFinishable(activity: Activity): Boolean {
        return if (activity is IBase) activity is IOutApp else true
    }

    private fun onBackground() {}

    fun register(application: Application) {
        // Removing the callbacks first means that repeated register calls still leave exactly one
        // registration.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isInBackground(): Boolean {
        return inBackground
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isDebugEnabled(): Boolean {
        return debugFlag.value
    }

    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityNames[activity] = activity.javaClass.simpleName
    }

    /**
     * Counts starts, not creations, so moving between activities keeps the count above zero,
     * because the next one starts before the previous one stops.
     */
    override fun onActivityStarted(ignoredActivity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(ignoredActivity: Activity) {
        if (inBackground) {
            inBackground = false
        }
    }

    override fun onActivityPaused(ignoredActivity: Activity) {}

    override fun onActivityStopped(ignoredActivity: Activity) {
        startedCount--
        if (!inBackground && startedCount == 0) {
            inBackground = true
            onBackground()
        }
    }

    override fun onActivitySaveInstanceState(ignoredActivity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    companion object {
        @JvmField
        val keyName: String = Base64Decoder.decodeAndDecrypt(byteArrayOf(), 152)

        /**
         * lazy is synchronized by default, so callers on different threads share one tracker.
         */
        private val instanceLazy = lazy { ActivityTracker() }

        @JvmStatic
        val instance: ActivityTracker
            get() = instanceLazy.value

        /** Reports that the screen named [name] was shown. */
        @JvmStatic
        fun trackScreen(name: String) = AnalyticsBridge.sendMessage(name)
    }
}
