/*
 * Holds one clock snapshot: a server time plus the wall-clock and elapsed-since-boot readings
 * taken at the same moment. TimeSyncer fills the three fields after a fetch, and TimeRecordStore
 * persists and restores them. isValid decides whether a record can be used, and estimateNow
 * derives its result from the elapsed time that SyncManager reports.
 */
package app.sync

import android.os.SystemClock
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.log.core.Logger3
import app.log.log
import com.OO.OOO.oo.O
import kotlin.math.abs

class TimeRecord {

    /**
     * Server time in milliseconds. A value of zero means no server time was recorded, and isValid
     * then falls back to its clock check.
     */
    var serverTime: Long = 0

    var localTime: Long = 0

    var elapsedRealtime: Long = 0

    /**
     * Returns the difference from serverTime when SyncManager's elapsed time is larger. Otherwise
     * it uses the wall-clock time since localTime if the record is valid, and 0L if not.
     */
    fun estimateNow(): Long {
        val currentElapsed: Long = SyncManager.getInstance().getCurrentElapsedTime()

        return if (currentElapsed > serverTime) {
            val deduced = currentElapsed - serverTime
            deduced
        } else if (isValid) {
            System.currentTimeMillis() - localTime
        } else {
            0L
        }
    }

    val isValid: Boolean get() {
        if (serverTime > 0) {
            // 只要有服务器的时间，就说明校时成功过，就是可用的
            return true
        }
        // Example: if the wall clock moved 5000 ms and the elapsed clock 4600 ms, the 400 ms gap
        // keeps the record valid. A manual wall-clock change of a minute fails the check.
        val localDuration = System.currentTimeMillis() - localTime
        val elapsedDuration = SystemClock.elapsedRealtime() - elapsedRealtime
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecodedLong(byteArrayOf(), 165, builder, localDuration)
        Logger3.log(
            O.ooO0OOoO(byteArrayOf(), 14),
            BuilderStringDecryptor.concatDecodedLong(byteArrayOf(), 103, builder, elapsedDuration)
        )
        // Wall clock and elapsed clock must have advanced by about the same amount
        return abs(localDuration - elapsedDuration) < 1000
    }

    override fun toString(): String {
        return BuilderStringDecryptor.finishWithLongAndChar(
            StringBuilder()
                .append(O.ooO0OOoO(byteArrayOf(), 3)).append(serverTime)
                .append(O.ooO0OOoO(byteArrayOf(), 37))
                .append(localTime)
                .append(decodeAndDecrypt(byteArrayOf(), 72)),
            elapsedRealtime, ')'
        )
    }

    companion object {
        @JvmField
        val TAG = O.ooO0OOoO(byteArrayOf(), 108)
    }
}
