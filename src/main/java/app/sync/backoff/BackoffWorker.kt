package app.sync.backoff

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** A worker that [TaskScheduler] enqueues as unique work under its class name and whose runs it records. */
abstract class BackoffWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params)
