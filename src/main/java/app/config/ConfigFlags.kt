package app.config

import app.bootstrap.CacheFlagManager
import app.network.model.ConfigStore

/** App-wide switches: the debug switch, and the remote config's. */
object ConfigFlags {
    private const val KEY_FINISH_DELAY = "finish_delay"

    @JvmStatic
    fun isDebug(): Boolean = CacheFlagManager.isCacheLocked()

    /** Whether finishing all activities waits for them to close. */
    @JvmStatic
    fun isDelayEnabled(): Boolean = ConfigStore.getFlag(KEY_FINISH_DELAY, false)
}
