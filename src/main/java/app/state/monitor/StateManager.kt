package app.state.monitor

import androidx.lifecycle.LiveData
import app.refresh.control.RefreshController

/** Starts the background refresh control and tells whether it is on. */
object StateManager {
    private var started = false

    val enabledState: LiveData<Boolean> get() = RefreshController.enabledState

    @JvmStatic
    fun start() {
        if (started) return
        started = true
        RefreshController.start()
    }
}
