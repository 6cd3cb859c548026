package app.base.lib.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ActivityTracker

/**
 * Whether the app is in the foreground, from the process lifecycle: the first commit's [ActivityTracker.foreground],
 * kept by its own process observer (added here unless [ActivityTracker.register] already added it).
 */
class AppForegroundState private constructor() {
    val foregroundLiveData: LiveData<Boolean> get() = ActivityTracker.instance.foreground

    init {
        if (ActivityTracker.instance.application == null) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityTracker.instance.AppLifecycleObserver())
        }
    }

    companion object {
        private val holder by lazy { AppForegroundState() }

        @JvmStatic
        fun getInstance(): AppForegroundState = holder
    }
}
