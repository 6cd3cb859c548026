/*
 * Runs a Task chosen by class name inside WorkManager, and schedules such runs. The companion
 * enqueues a one-time request for this worker. It stores the task's class name in the input data
 * and also uses that name as the unique work name, so each task class has one active request at a
 * time. When the request runs, doWork loads the class, builds it with its no-argument constructor,
 * runs it and tells it the outcome. The task may then ask to run again, which goes back through
 * enqueueWithDelay.
 */
package app.sync.backoff

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.crypto.support.ApplicationHolder
import app.util.log.Logger2 as SupportLogger
import app.info.ResultCallback
import app.util.log.Logger2 as StandardLogger
import com.text.decoder.core.StringDecoder
import java.util.concurrent.TimeUnit

class DelegatingWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Declared outside the try so the finally block can see any task that was created, even
        // when a later step throws.
        var task: Task? = null

        try {
            var className = inputData.getString(StringDecoder.decode(byteArrayOf(), 180))

            // With no class name there is nothing to run; task stays null, so the finally block
            // schedules nothing.
            if (className.isNullOrEmpty()) {
                StandardLogger.log(StringDecoder.decode(byteArrayOf(), 234), decodeAndDecrypt(byteArrayOf(), 17))
                return Result.failure()
            }

            // An unknown name makes forName throw, which the catch turns into a failure.
            var clazz: Class<*>? = Class.forName(className)

            // Rejects classes that do not implement Task before any instance is made.
            if (Task::class.java.isAssignableFrom(clazz!!) == false) {
                SupportLogger.log(decodeAndDecrypt(byteArrayOf(), 51), StringDecoder.decode(byteArrayOf(), 181) + clazz + decodeAndDecrypt(byteArrayOf(), 162))
                return Result.failure()
            }

            // newInstance needs an accessible no-argument constructor; otherwise it throws into
            // the catch.
            task = clazz.newInstance() as? Task

            if (task == null) {
                StandardLogger.log(StringDecoder.decode(byteArrayOf(), 37), decodeAndDecrypt(byteArrayOf(), 164))
                return Result.failure()
            }

            var success = task!!.doWork()

            SupportLogger.log(StringDecoder.decode(byteArrayOf(), 182), StringDecoder.decode(byteArrayOf(), 255) + success)

            task!!.onStateChanged(success)

            return if (success) Result.success() else Result.failure()
        } catch (t: Throwable) {
            // Any Throwable, including one thrown by the task, ends here and falls through to the
            // failure below.
            t.printStackTrace()
        } finally {
            // Reschedules the task when it asks to be retried
            task?.let {
                // The finally block runs after the returns above too, so a task asking to retry is
                // enqueued again whether it succeeded, failed or threw.
                if (it.shouldRetry() == false) {
                    return@let
                }

                // The delay is the task's priority-based delay plus 1 ms; for example, a getDelay
                // of 0 gives a 1 ms delay.
                Scheduler2.enqueueWithDelay(it.javaClass, it.getDelay(it.getPriority(true)) + 1L)
            }
        }

        return Result.failure()
    }

    companion object Scheduler2 {

        @JvmField
        val LOG_TAG = StringDecoder.decode(byteArrayOf(), 255)

        private val INPUT_CLASS_KEY = decodeAndDecrypt(byteArrayOf(), 148)

        fun <T : Task> enqueueWithDelay (taskClass: Class<T>, delayInMillis: Long = 0) = enqueue(taskClass, delayInMillis, NoOpConfigurer)

        fun <T : Task> enqueue(taskClass: Class<T>, delayInMillis: Long = 0, configurator: ResultCallback<Constraints.Builder>) {
            var constraintBuilder = Constraints.Builder()
            // The configurator changes the fresh builder before build, so it alone decides the
            // constraints.
            configurator.accept(constraintBuilder)
            var constraints = constraintBuilder.build()

            val className:String = taskClass.name

            val logMessage = StringBuilder()
            BuilderStringDecryptor.appendString(byteArrayOf(), 58, logMessage, className)
            StandardLogger.log(StringDecoder.decode(byteArrayOf(), 89), BuilderStringDecryptor.appendLongAndBuild(byteArrayOf(), 45, logMessage, delayInMillis))

            val inputData = Data.Builder().putString(StringDecoder.decode(byteArrayOf(), 62), className).build()

            var request = OneTimeWorkRequest.Builder(DelegatingWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.SECONDS)
                .setInputData(inputData)
                .build()

            // REPLACE under the class name cancels the pending request for the same class, so each
            // new enqueue supersedes the old one.
            WorkManager.getInstance(ApplicationHolder.instance.application).enqueueUniqueWork(className, ExistingWorkPolicy.REPLACE, request)
        }

        fun <T : Task> cancel(taskClass: Class<T>) {
            val className = taskClass.name

            StandardLogger.log(decodeAndDecrypt(byteArrayOf(), 247), BuilderStringDecryptor.appendStringAndBuild(byteArrayOf(), 202, StringBuilder(), className))

            // Uses the same unique name that enqueue uses, so it stops that class's pending
            // request.
            WorkManager.getInstance(ApplicationHolder.instance.application).cancelUniqueWork(className)
        }

        object NoOpConfigurer: ResultCallback<Constraints.Builder> {
            /**
             * Leaves the builder unchanged, so the request gets default constraints.
             */
            override fun accept(obj: Constraints.Builder) {}
        }
    }
}
