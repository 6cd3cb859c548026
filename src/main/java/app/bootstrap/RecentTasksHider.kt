/*
 * Sets or clears FLAG_SECURE on an activity's window, then tells each registered observer the new
 * state.
 */
package app.bootstrap

import android.app.Activity
import android.view.WindowManager
import app.core.sdk.bootstrap.observer.ActivityObserver

/** Hides an activity's screen from screenshots and the recents list (FLAG_SECURE), and tells its observers. */
class RecentTasksHider {
    private val listeners = mutableListOf<ActivityObserver>()

    fun addListener(observer: ActivityObserver) {
        // Duplicates are skipped, so an observer hears each change once.
        if (observer !in listeners) listeners.add(observer)
    }

    fun removeListener(observer: ActivityObserver) {
        listeners.remove(observer)
    }

    fun applyState(activity: Activity, hidden: Boolean) {
        if (hidden) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Iterating a copy lets an observer remove itself during its own callback.
        for (listener in listeners.toList()) {
            listener.onStateChanged(activity, hidden)
        }
    }
}
