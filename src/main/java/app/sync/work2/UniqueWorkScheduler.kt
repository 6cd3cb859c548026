package app.sync.work2

import android.content.Context
import androidx.annotation.IntRange
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.bootstrap.AppBootstrap
import app.codec.builder.BuilderStringDecryptor
import app.core.AppHolder
import app.pkginfo.ProcessNameHelper
import app.thread.scheduler.SchedulerExecutor
import com.google.common.util.concurrent.ListenableFuture
import com.strings.runtime.decoder.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object UniqueWorkScheduler {
    const val HOUR_SECONDS = 60 * 60L
    const val BACKOFF_SECONDS = 15L

    // Set by initialize(); when true, no work is scheduled.
    private var initialized = false

    private fun getContext(): Context {
        return AppHolder.getApplication()
    }

    private fun applyDelay(
        builder: OneTimeWorkRequest.Builder,
        delaySecond: Long
    ): OneTimeWorkRequest.Builder {
        return builder
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, BACKOFF_SECONDS, TimeUnit.SECONDS)
            .let { newBuilder ->
                if (delaySecond > 0L) newBuilder.setInitialDelay(
                    delaySecond,
                    TimeUnit.SECONDS
                ) else newBuilder
            }
    }

    @JvmStatic
    fun formatDateTime(calendar: Calendar): String {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DATE)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        return "$year-$month-$dayOfMonth $hour:$minute:$second"
    }

    @JvmStatic
    fun secondsOffset(@IntRange(from = 0, to = 60) randomSeconds: Int): Int {
        val currentSecond = Calendar.getInstance().get(Calendar.SECOND)
        val offset = abs(randomSeconds - currentSecond)
        return if (offset > 0) offset else randomSeconds
    }

    @JvmStatic
    fun formatDuration(duration: Long): String {
        val seconds = duration / 1000
        val minutesTotal = seconds / 60
        val hours = minutesTotal / 60
        val minutes = minutesTotal - hours * 60
        val remainingSeconds = seconds - minutesTotal * 60
        return "$hours:$minutes:$remainingSeconds"
    }

    fun enqueueWork(delaySeconds: Long) {
        if (initialized) return
        val workManager = WorkManager.getInstance(getContext())
        val request = applyDelay(
            OneTimeWorkRequest.Builder(AdReport::class.java),
            delaySeconds
        ).build()
        workManager.enqueueUniqueWork(
            AdReport.tag,
            ExistingWorkPolicy.REPLACE,
            request
        )
        val logger = AppBootstrap.getDataStore()
        val message = StringBuilder()
        BuilderStringDecryptor.appendDecoded(byteArrayOf(), 105, message, delaySeconds)
        logger.logInfo(message.append(StringDecoder.decode(byteArrayOf(), 97)).toString())
    }

    fun scheduleIfNotRunning(delaySecond: Long) {
        if (initialized) return
        val workManager = WorkManager.getInstance(getContext())
        val future = workManager.getWorkInfosForUniqueWork(
            PeriodicPageWorker.Companion.uniqueName()
        )
        future.addListener(
            ScheduleCheckTask(future, delaySecond, workManager),
            SchedulerExecutor(Schedulers.io())
        )
    }

    // Enqueues the periodic worker unless its unique work is still pending or running.
    class ScheduleCheckTask(
        val future: ListenableFuture<MutableList<WorkInfo>>,
        val delaySecond: Long,
        val workManager: WorkManager
    ) : Runnable {
        override fun run() {
            val workInfo = try {
                future.get()?.firstOrNull()
            } catch (ignored: Throwable) {
                null
            }

            if (workInfo != null && !workInfo.state.isFinished()) {
                AppBootstrap.getDataStore()
                    .logWarning(PeriodicPageWorker.Companion.uniqueName() + StringDecoder.decode(byteArrayOf(), 233))
                return
            }

            val request = applyDelay(
                OneTimeWorkRequest.Builder(PeriodicPageWorker::class.java),
                delaySecond
            )
                .setConstraints(Constraints.NONE)
                .build()
            workManager.enqueueUniqueWork(
                PeriodicPageWorker.Companion.uniqueName(),
                ExistingWorkPolicy.REPLACE,
                request
            )
            AppBootstrap.getDataStore()
                .logInfo(StringDecoder.decode(byteArrayOf(), 185) + delaySecond + StringDecoder.decode(byteArrayOf(), 0))
        }
    }

    fun initialize() {
        val process = ProcessNameHelper
        val currentProcessName: String = process.getCurrentProcessName()
        initialized = process.isOtherProcess(getContext(), currentProcessName)
    }
}
