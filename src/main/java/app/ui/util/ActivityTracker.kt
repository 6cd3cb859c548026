/*
 * Follows activity lifecycle callbacks to remember the latest resumed activity, the activities
 * alive between creation and destruction, and those currently resumed. It separately follows a
 * lifecycle owner's resume and stop to publish a foreground flag. It sees nothing until it is
 * registered as the application's activity callbacks and added as an observer to a lifecycle.
 */
package app.ui.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.codec.decodeAndDecrypt

@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /** Callers reach the object as `ActivityTracker.instance`. */
    val instance: ActivityTracker get() = this

    var currentActivity: Activity? = null
        private set
    private val resumedActivities = mutableSetOf<Activity>()
    private val startedActivities = mutableSetOf<Activity>()

    /**
     * Stays false until the observed lifecycle first resumes.
     */
    val foregroundLiveData = MutableLiveData(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Added at creation rather than start, so the set spans each activity from create to
        // destroy.
        startedActivities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        resumedActivities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivities.remove(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Comparing first keeps a newer activity: when A opens B, B resumes before A stops, so A's
        // stop must not clear B.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Covers an activity destroyed without a matching stop clearing it.
        if (currentActivity == activity) {
            currentActivity = null
        }
        startedActivities.remove(activity)
    }

    init {
        // The decoded value is not used here.
        val encoded = byteArrayOf()
        val index = 180
        decodeAndDecrypt(encoded, index)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        foregroundLiveData.value = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        foregroundLiveData.value = true
    }
}
