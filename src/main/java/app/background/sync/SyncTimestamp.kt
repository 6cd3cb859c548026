package app.background.sync

import app.sync.SyncManager
import app.sync.backoff.BaseTask

/** Syncs the clock with the server's; retried a minute later until it succeeds. */
class SyncTimestamp : BaseTask() {
    private var synced = false

    override fun getTag(): String = SyncTimestamp::class.java.simpleName

    override fun getDelay(attempt: Int): Long = 60_000L

    override suspend fun doWork(): Boolean = SyncManager.getInstance().refreshEntries() > 0

    override fun onStateChanged(state: Boolean) {
        synced = state
    }

    override fun shouldRetry(): Boolean = !synced
}
