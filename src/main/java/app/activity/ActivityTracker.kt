/*
 * Keeps one process-wide record of which activities exist, which one is current and whether the
 * app is in the foreground. register hands an ActivityCallbacks to the Application and an
 * AppLifecycleObserver to the process lifecycle. Until register runs, the sets stay empty, the
 * current activity is null and foreground stays false. After that, each activity event first
 * updates the tracker's own sets and current activity and then passes the same call on to every
 * entry of callbacks, in list order. The foreground LiveData flips on process start and stop.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import androidx.collection.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.log.core.Logger3
import app.codec.StringCodec
import com.common.strings.decoder.StringDecoder

class ActivityTracker private constructor() {

    companion object {

        /**
         * tag
         */
        val tag = StringCodec.decodeAndDecrypt(byteArrayOf(), 177)

        /**
         * Kotlin's default lazy is synchronized, and the constructor is private, so every caller
         * of instance shares this one tracker.
         */
        private val instanceLazy = lazy {
            ActivityTracker()
        }

        @JvmStatic
        val instance: ActivityTracker
            get() = instanceLazy.value
    }

    private var currentActivity: Activity? = null
    /**
     * Listeners added here get each activity event after the tracker has updated its own state, so
     * they can read the lists below.
     */
    val callbacks: MutableList<ActivityLifecycleCallbacks> = ArrayList()
    /**
     * An ArraySet keeps one entry for an activity however often it is added.
     */
    private val createdActivities = ArraySet<Activity>()
    private val resumedActivities = ArraySet<Activity>()

    private val _foreground: MutableLiveData<Boolean> = MutableLiveData(false)
    val foreground: LiveData<Boolean> = _foreground
    val isForeground: Boolean
        get() {
            // Falls back to false if the LiveData value has been set to null.
            return foreground.value ?: false
        }

    fun getCreatedActivities(): List<Activity> {
        // Returns a copy, so callers can hold or walk it while activities come and go.
        return createdActivities.toList()
    }

    fun getResumedActivities(): List<Activity> {
        return resumedActivities.toList()
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    /**
     * 关闭所有页面
     * @param activity 跳过的页面
     */
    fun finishOtherActivities(activity: Activity? = null) {
        // With the default null no activity is equal to the argument, so every created activity
        // gets finish().
        for (act in createdActivities) {
            if (activity != act) {
                act.finish()
            }
        }
    }

    inner class ActivityCallbacks : ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 100),
                StringDecoder.decode(byteArrayOf(), 130) + activity
            )
            createdActivities.add(activity)
            for (callback in callbacks) {
                callback.onActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            Logger3.log(
                StringCodec.decodeAndDecrypt(byteArrayOf(), 137),
                StringCodec.decodeAndDecrypt(byteArrayOf(), 232) + activity
            )
            // The current activity is cleared only when the one leaving is that activity, so a
            // late event for an older activity keeps the newer one.
            if (currentActivity == activity) {
                currentActivity = null
            }
            createdActivities.remove(activity)
            for (callback in callbacks) {
                callback.onActivityDestroyed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 35),
                StringCodec.decodeAndDecrypt(byteArrayOf(), 134) + activity
            )
            for (callback in callbacks) {
                callback.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            Logger3.log(
                StringCodec.decodeAndDecrypt(byteArrayOf(), 142),
                StringCodec.decodeAndDecrypt(byteArrayOf(), 146) + activity
            )
            currentActivity = activity
            // An activity stays in this set from resume until stop, not until pause, so a paused
            // but still visible activity is still listed.
            resumedActivities.add(activity)
            for (callback in callbacks) {
                callback.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 13),
                StringDecoder.decode(byteArrayOf(), 123) + activity
            )
            for (callback in callbacks) {
                callback.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 70),
                StringDecoder.decode(byteArrayOf(), 39) + activity
            )
            for (callback in callbacks) {
                callback.onActivityStarted(activity)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            Logger3.log(
                StringCodec.decodeAndDecrypt(byteArrayOf(), 116),
                StringDecoder.decode(byteArrayOf(), 45) + activity
            )
            if (currentActivity == activity) {
                currentActivity = null
            }
            // Stop is where an activity leaves the resumed set, matching the add on resume.
            resumedActivities.remove(activity)
            for (callback in callbacks) {
                callback.onActivityStopped(activity)
            }
        }
    }

    inner class AppLifecycleObserver : LifecycleObserver {

        /**
         * These events come from ProcessLifecycleOwner, so they track the whole app rather than
         * any single activity.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 17),
                StringDecoder.decode(byteArrayOf(), 120)
            )
            // setValue means observers of foreground see the change at once; LiveData requires
            // this call on the main thread.
            _foreground.value = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            Logger3.log(
                StringDecoder.decode(byteArrayOf(), 238),
                StringDecoder.decode(byteArrayOf(), 185)
            )
            _foreground.value = false
        }
    }

    /** The application [register] was given; null before. */
    var application: Application? = null
        private set

    /**
     * Each call registers a fresh callbacks object and observer, so calling it twice makes every
     * listener in callbacks get each event twice.
     */
    fun register(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }
}
