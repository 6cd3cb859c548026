/*
 * Schedules, cancels and records runs of BackoffWorker subclasses through WorkManager. The
 * worker's fully qualified class name serves as the unique work name, as the value placed in the
 * request's input data and as the preferences key for its run record. enqueueWork and cancelWork
 * address the same unique work by that name. saveRecord writes a BackoffPolicy2 holding the run
 * time and a success flag, and loadRecord reads it back under the same key.
 */
package app.sync.backoff

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.crypto.support.ApplicationHolder
import app.crypto.support.GsonHelper
import app.log.core.Logger2
import app.prefs.PrefsStore
import com.strings.codec.core.StringDecoder
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

object TaskScheduler {

    private val TAG_KEY = StringDecoder.decode(byteArrayOf(), 166)
    val PREFS_NAME: String = decodeAndDecrypt(byteArrayOf(), 184)

    private val gsonLazy by lazy { Gson() }

    private val gson: Gson get() = gsonLazy

    // Enqueues unique one-time work for the worker class, keyed by the class name.
    fun enqueueWork(
        workerClass: Class<out BackoffWorker>,
        delayMillis: Long = 0L,
        existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        constraintsBuilder: (Constraints.Builder.() -> Unit)? = null
    ) {
        val builder = Constraints.Builder()
        // The caller's lambda configures the builder before build; passing null leaves
        // WorkManager's default constraints.
        constraintsBuilder?.invoke(builder)
        val constraints = builder.build()
        val name = workerClass.name

        val logger = Logger2.getInstance().createStore(StringDecoder.decode(byteArrayOf(), 167))
        val label = decodeAndDecrypt(byteArrayOf(), 100)
        val messageBuilder = StringBuilder()
        // The log message is assembled in one builder, with the class name added first and the
        // delay appended when it is built below.
        BuilderStringDecryptor.append(byteArrayOf(), 95, messageBuilder, name)
        logger.info(
            label,
            BuilderStringDecryptor.appendLongAndBuild(byteArrayOf(), 160, messageBuilder, delayMillis)
        )

        // The class name travels with the request under TAG_KEY, so the running worker can read
        // which class it was scheduled for.
        val inputData = Data.Builder().putString(TAG_KEY, name).build()

        val workRequest = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()

        // With the default REPLACE policy, enqueuing a class that already has pending work drops
        // that request, so its delay starts over from this call.
        WorkManager.getInstance(ApplicationHolder.instance.context)
            .enqueueUniqueWork(name, existingWorkPolicy, workRequest)
    }

    /**
     * Keyed by class name, each save overwrites the previous record, leaving only the latest run
     * time and outcome per worker.
     */
    fun saveRecord(workerClass: Class<out BackoffWorker>, success: Boolean) {
        val record = BackoffPolicy2(
            lastRunTime = System.currentTimeMillis(),
            status = success
        )
        PrefsStore.get().putSerializable(workerClass.name, record)
    }

    fun cancelWork(workerClass: Class<out BackoffWorker>) {
        val name = workerClass.name
        val logger = Logger2.getInstance().createStore(decodeAndDecrypt(byteArrayOf(), 232))
        val label = decodeAndDecrypt(byteArrayOf(), 106)
        val messageBuilder = StringBuilder()
        logger.info(label, BuilderStringDecryptor.appendAndBuild(byteArrayOf(), 8, messageBuilder, name))
        // Uses the same unique name as enqueueWork, so it cancels whatever request that class
        // currently has queued.
        WorkManager.getInstance(ApplicationHolder.instance.context).cancelUniqueWork(name)
    }

    fun loadRecord(workerClass: Class<out BackoffWorker>): BackoffPolicy2? {
        // Any exception while reading or parsing is caught and turned into null, so callers get
        // the same result for a missing record and for one that fails to parse.
        return try {
            val prefs = PrefsStore.get()
            val json = prefs.getString(workerClass.name, "")
            GsonHelper.instance.fromJson2(json, BackoffPolicy2::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like loadRecord but takes the key directly, which matches a saved record when the key
     * is a worker's class name.
     */
    fun loadRecordByKey(key: String): BackoffPolicy2? {
        return try {
            val json = PrefsStore.get().getString(key, "")
            GsonHelper.instance.fromJson2(json, BackoffPolicy2::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
