package app.countdown

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** Counts the time the app spends in the foreground, following the process lifecycle once it is observed. */
class CountdownTimer private constructor() : DefaultLifecycleObserver {

    private var observing = false
    private var startedAt = 0L

    /** Foreground time of the visits that have ended, in milliseconds. */
    var foregroundMillis = 0L
        private set

    fun observeLifecycle() {
        if (observing) return
        observing = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        startedAt = SystemClock.elapsedRealtime()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (startedAt > 0L) foregroundMillis += SystemClock.elapsedRealtime() - startedAt
        startedAt = 0L
    }

    companion object {
        private val shared by lazy { CountdownTimer() }

        @JvmStatic
        fun getInstance(): CountdownTimer = shared
    }
}
