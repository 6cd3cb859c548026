package app.background.sync

import app.data.repo.DataRepository
import app.sync.backoff.BaseTask

/** Asks for the app's remote config again (scheduled to run on a network). */
class SyncTask : BaseTask() {
    override fun getTag(): String = SyncTask::class.java.simpleName

    override fun getDelay(attempt: Int): Long = 30_000L

    override suspend fun doWork(): Boolean {
        DataRepository.getInstance().refresh(true)
        return true
    }

    override fun shouldRetry(): Boolean = false
}
