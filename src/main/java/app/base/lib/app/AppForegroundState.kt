package app.base.lib.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether the app is in the foreground, from the process lifecycle. */
class AppForegroundState private constructor() : DefaultLifecycleObserver {
    private val state = MutableLiveData(false)

    val foregroundLiveData: LiveData<Boolean> get() = state

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        state.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        state.value = false
    }

    companion object {
        private val holder by lazy { AppForegroundState() }

        @JvmStatic
        fun getInstance(): AppForegroundState = holder
    }
}
