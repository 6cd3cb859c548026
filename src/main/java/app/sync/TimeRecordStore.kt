/*
 * Saves and restores a TimeRecord as one preference string under a key the caller supplies. store
 * writes the three fields joined by '|'. parse reads the string back, splits it and rebuilds a
 * TimeRecord, logging each step. parse returns null instead of throwing, so callers treat null as
 * no usable record.
 */
package app.sync

import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.log.core.Logger3
import app.log.log
import app.prefs.AdReport.getString2 as getString
import app.prefs.AdReport.putString
import com.OO.OOO.oo.O

object TimeRecordStore {

    private val SOURCE_KEY = O.ooO0OOoO(byteArrayOf(), 61)

    @JvmField
    val PREFS_KEY = decodeAndDecrypt(byteArrayOf(), 190)

    @JvmField
    val TAG = decodeAndDecrypt(byteArrayOf(), 217)

    @JvmField
    val RECORD_KEY = O.ooO0OOoO(byteArrayOf(), 64)

    /**
     * Returns null in three cases: a missing key (read as the empty default), a field count other
     * than three after the split, or any field that is not a valid Long. The fields are read by
     * index in the order store writes them.
     */
    fun parse(sourceKey: String): TimeRecord? {
        Logger3.log(
            O.ooO0OOoO(byteArrayOf(), 68),
            BuilderStringDecryptor.joinDecoded(byteArrayOf(), 166, StringBuilder(), sourceKey)
        )
        val result: String = getString(sourceKey, "")
        Logger3.log(
            decodeAndDecrypt(byteArrayOf(), 70),
            BuilderStringDecryptor.joinDecoded(byteArrayOf(), 33, StringBuilder(), result)
        )
        if (result.isEmpty()) {
            Logger3.log(O.ooO0OOoO(byteArrayOf(), 47), O.ooO0OOoO(byteArrayOf(), 250))
            return null
        }
        val parsed = result.split(O.ooO0OOoO(byteArrayOf(), 142))
        if (parsed.size != 3) {
            Logger3.log(
                decodeAndDecrypt(byteArrayOf(), 1),
                BuilderStringDecryptor.finishDecoded(
                    byteArrayOf(), 195,
                    StringBuilder().append(O.ooO0OOoO(byteArrayOf(), 42)).append(parsed.size)
                )
            )
            return null
        }
        // toLongOrNull keeps a corrupted field from throwing; a single null aborts the whole
        // parse.
        val serverTime = parsed[0].toLongOrNull()
        val localTime = parsed[1].toLongOrNull()
        val elapsedRealtime = parsed[2].toLongOrNull()
        if (serverTime == null || localTime == null || elapsedRealtime == null) {
            Logger3.log(decodeAndDecrypt(byteArrayOf(), 170), O.ooO0OOoO(byteArrayOf(), 88))
            return null
        }
        val record = TimeRecord().also {
            it.serverTime = serverTime
            it.localTime = localTime
            it.elapsedRealtime = elapsedRealtime
        }
        Logger3.log(O.ooO0OOoO(byteArrayOf(), 219), O.ooO0OOoO(byteArrayOf(), 140) + record)
        return record
    }

    /**
     * Returns true in every case; the outcome of putString is not checked here.
     */
    fun store(sourceKey: String, record: TimeRecord): Boolean {
        val tag = decodeAndDecrypt(byteArrayOf(), 127)
        val builder = StringBuilder()
        BuilderStringDecryptor.appendDecoded(byteArrayOf(), 187, builder, sourceKey)
        Logger3.log(tag, builder.append(O.ooO0OOoO(byteArrayOf(), 129)).append(record).toString())
        // The field order here must match the indexes parse reads: serverTime, then localTime,
        // then elapsedRealtime.
        putString(sourceKey, "${record.serverTime}|${record.localTime}|${record.elapsedRealtime}")
        return true
    }
}
