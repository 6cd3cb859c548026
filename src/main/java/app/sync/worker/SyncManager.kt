package app.sync.worker

import app.ads.service.TabManager

/**
 * Starts the ad refresh once the SDK has started ([requestSync]) and its parameters are fetched ([requestRefresh]);
 * a [refresh] asked for before then runs when both are in.
 */
object SyncManager {
    @Volatile
    private var sdkReady = false

    @Volatile
    private var paramsReady = false

    @Volatile
    private var pending = false

    @JvmStatic
    @Synchronized
    fun requestSync(success: Boolean) {
        sdkReady = success
        if (pending) refresh()
    }

    @JvmStatic
    @Synchronized
    fun requestRefresh(success: Boolean) {
        paramsReady = success
        if (pending) refresh()
    }

    @JvmStatic
    @Synchronized
    fun refresh() {
        if (!sdkReady || !paramsReady) {
            pending = true
            return
        }
        pending = false
        TabManager.getInstance().refresh()
    }
}
