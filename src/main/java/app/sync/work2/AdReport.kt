/*
 * Runs as a WorkManager worker that keeps a daily counter in a key-value store and reschedules
 * itself. startWork passes the future's completer to scheduleReset. On an IO coroutine,
 * scheduleReset reads the entry under storageKey. It increments the number once the next-day
 * threshold has passed, or writes 1 when the entry is missing or zero, and sends an analytics
 * message on either write. It then completes with success and enqueues the next run.
 */
package app.sync.work2

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.binding4.AppInfo
import app.codec.StringCodec
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.CacheManager
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.KvEntry
import app.bootstrap.AnalyticsBridge
import app.util.log.Logger2
import com.app.text.StringDecoder
import com.google.common.util.concurrent.ListenableFuture
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AdReport(context: Context, workerParams: WorkerParameters): ListenableWorker(context,workerParams){
    companion object {
        val tag: String = AppInfo.getWorkTag()
        val storageKey: String = AppInfo.getStorageKey()

        /**
         * Evaluated on every access, so each log call fetches the sink for tag again.
         */
        private val logger: Logger2.LogSink
            get() = Logger2.forTag(tag)

        /**
         * Returns right after launching; the work counts as finished only when item is set inside
         * the coroutine.
         */
        private fun scheduleReset(item: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any {
            GlobalScope.launch(Dispatchers.IO) {
                logger.info(StringCodec.decodeAndDecrypt(byteArrayOf(),195))
                var dbEntry: KvEntry?  = CacheManager.getEntry(storageKey)
                var currentDate: Calendar = Calendar.getInstance()
                // A missing entry or a stored number of 0 goes to the else branch, which writes 1
                // instead of incrementing.
                if (dbEntry != null && dbEntry.number != 0)
                {
                    var startDate: Calendar = Calendar.getInstance()
                    startDate.setTimeInMillis(dbEntry.updatedAt)
                    // The counter advances once 01:00:01 of the day after the last update has passed.
                    var endDate: Calendar = Calendar.getInstance()
                    endDate.setTimeInMillis(dbEntry.updatedAt)
                    // Calendar fields here are 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13
                    // SECOND and 14 MILLISECOND, so an updatedAt of 10 March 15:20 gives 11 March
                    // 01:00:01.000.
                    endDate.add(5,1)
                    endDate.set(11,1)
                    endDate.set(12,0)
                    endDate.set(13,1)
                    endDate.set(14,0)
                    logger.debug(UniqueWorkScheduler.formatDateTime(startDate).toString() + StringCodec.decodeAndDecrypt(byteArrayOf(),207).toString() + UniqueWorkScheduler.formatDateTime(endDate).toString() + StringDecoder.decode(byteArrayOf(),136).toString() + UniqueWorkScheduler.formatDateTime(currentDate).toString())
                    // The comparison is strict, so a run at exactly the threshold leaves the
                    // number unchanged.
                    if (currentDate.after(endDate))
                    {
                        logger.info(StringCodec.decodeAndDecrypt(byteArrayOf(),201).toString() + dbEntry.number.toString() + StringCodec.decodeAndDecrypt(byteArrayOf(),150).toString() + (dbEntry.number + 1).toString() + ")")
                        AnalyticsBridge.sendMessage(StringCodec.decodeAndDecrypt(byteArrayOf(),163))
                        CacheManager.putInt(storageKey,dbEntry.number + 1)
                    }
                    else
                    {
                        logger.verbose(StringCodec.decodeAndDecrypt(byteArrayOf(),220).toString() + dbEntry.number.toString() + ")")
                    }
                }
                else
                {
                    logger.info(StringDecoder.decode(byteArrayOf(),146).toString() + dbEntry?.number + ")")
                    AnalyticsBridge.sendMessage(StringDecoder.decode(byteArrayOf(),46))
                    CacheManager.putInt(storageKey,1)
                }
                // Success is reported before the next run is enqueued, so the future does not wait
                // on enqueueWork.
                item.set(ListenableWorker.Result.success())
                // The next run is scheduled for 01:00:01 tomorrow.
                var nextDate: Calendar = Calendar.getInstance()
                // Uses today's year, month and day with hour 1, minute 0 and second 1, while
                // milliseconds keep their current value.
                nextDate[currentDate.get(1), currentDate.get(2), currentDate.get(5), 1, 0] = 1
                nextDate.add(5,1)
                var remainingDelay: Long = nextDate.getTimeInMillis() - System.currentTimeMillis()
                logger.info(StringCodec.decodeAndDecrypt(byteArrayOf(),87).toString() + UniqueWorkScheduler.formatDateTime(nextDate).toString() + StringDecoder.decode(byteArrayOf(),163).toString() + UniqueWorkScheduler.formatDuration(remainingDelay).toString() + ")")
                // The delay is passed in whole seconds, truncated, so a run at 14:30:00 gives
                // about 37801.
                UniqueWorkScheduler.enqueueWork(remainingDelay / 1000)
            }
            // CallbackToFutureAdapter uses this returned value only as a debug label for the
            // future.
            return tag
        }
    }

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { item -> scheduleReset(item) }
    }
}
