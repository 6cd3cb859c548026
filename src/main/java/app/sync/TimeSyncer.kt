/*
 * Fetches the Date header from a server URL picked at random. It then builds a TimeRecord with
 * local wall-clock and elapsed readings taken right after the response, and both caches and
 * persists that record through TimeRecordStore. getRecord serves the cached record and loads it
 * from storage on first use. syncTime catches any failure and reports it as 0L.
 */
package app.sync

import android.os.SystemClock
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.log.core.Logger3
import app.log.log
import com.OO.OOO.oo.O
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random

class TimeSyncer {

    private var record: TimeRecord? = null

    private val serverUrls = arrayListOf<String>()

    /**
     * Both timeouts are 3000 ms. The result is URLConnection.date, the response's Date header in
     * milliseconds, or 0 when the header is absent.
     */
    private fun fetchServerDate(): Long {
        val url = pickServerUrl()
        Logger3.log(
            O.ooO0OOoO(byteArrayOf(), 179),
            BuilderStringDecryptor.concatDecoded(byteArrayOf(), 156, StringBuilder(), url)
        )
        val connection = URL(url).openConnection()
        if (connection is HttpURLConnection) {
            connection.requestMethod = decodeAndDecrypt(byteArrayOf(), 135)
        }
        connection.readTimeout = 3000
        connection.connectTimeout = 3000
        connection.connect()

        return connection.date
    }

    private fun saveRecord(record: TimeRecord?) {
        if (record == null) {
            return
        }
        this@TimeSyncer.record = record
        TimeRecordStore.store(decodeAndDecrypt(byteArrayOf(), 125), record)
    }

    private fun pickServerUrl(): String? {
        // Returns null when the list is empty.
        return serverUrls.randomOrNull(Random.Default)
    }

    suspend fun syncTime(): Long {
        return try {
            val serverDate = fetchServerDate()
            TimeRecord().let {
                it.serverTime = serverDate
                it.localTime = System.currentTimeMillis()
                it.elapsedRealtime = SystemClock.elapsedRealtime()
                saveRecord(it)
            }
            serverDate
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * A null result from parse is not cached, so each later call tries the stored value again.
     */
    fun getRecord(): TimeRecord? {
        if (record == null) {
            record = TimeRecordStore.parse(decodeAndDecrypt(byteArrayOf(), 184))
        }
        return record
    }

    companion object {
        @JvmField
        val USER_AGENT = O.ooO0OOoO(byteArrayOf(), 10)
    }
}
