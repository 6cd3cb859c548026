/*
 * Each run forces a DataRepository refresh, then asks UniqueWorkScheduler to queue the next run
 * after HOUR_SECONDS. It reports success once both calls return.
 */
package app.sync.work2

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.repo.DataRepository

/** Refreshes the app's remote config, then schedules itself again an hour later. */
class PeriodicPageWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        DataRepository.getInstance().refresh(true)
        UniqueWorkScheduler.scheduleIfNotRunning(UniqueWorkScheduler.HOUR_SECONDS)
        return Result.success()
    }

    companion object {
        /**
         * The class's full name serves as the unique work name.
         */
        fun uniqueName(): String = PeriodicPageWorker::class.java.name
    }
}
