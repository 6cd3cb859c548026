/*
 * Runs SyncManager.refreshEntries as WorkManager work that needs a connected network. When no
 * positive sync time comes back, the worker schedules itself again after five minutes instead of
 * relying on WorkManager's retry. All scheduling goes through one unique work name, so there is at
 * most one pending request, and cancel removes that request.
 */
package app.sync.work

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.codec.decodeAndDecrypt
import app.crypto.support.ApplicationHolder
import app.sync.SyncManager
import com.core.text.codec.StringDecoder
import java.util.concurrent.TimeUnit

class SyncWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val syncManager = SyncManager.getInstance()
        val serverTime = syncManager.refreshEntries()
        return if (serverTime > 0) {
            Result.success()
        } else {
            // Sync failed: try again in five minutes
            enqueueWork(300000L)
            // Reports success after a failure too, so the retry comes from the new request
            // scheduled above, not from the backoff settings.
            Result.success()
        }
    }

    companion object {
        @JvmField
        val TAG_KEY = decodeAndDecrypt(byteArrayOf(), 244)

        fun enqueueWork(delay: Long = 0) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS)
                .build()
            val workManager = WorkManager.getInstance(ApplicationHolder.context)
            // REPLACE drops any pending request, so an immediate call from ensureCachedEntry
            // replaces a waiting five-minute retry.
            workManager.enqueueUniqueWork(StringDecoder.decode(byteArrayOf(), 185), ExistingWorkPolicy.REPLACE, workRequest)
        }

        /**
         * Decodes with the same arguments as in enqueueWork, so it targets the same unique work.
         */
        fun cancel() = WorkManager.getInstance(ApplicationHolder.context).cancelUniqueWork(StringDecoder.decode(byteArrayOf(), 185))
    }
}
