/*
 * Keeps a per-key counter in string preferences that resets each calendar day and checks it
 * against a fixed limit. Each count is stored under a key derived from the caller's key. readCount
 * treats a value from another day as 0, writeCount overwrites the value with today's stamp, and
 * canRequest compares the read count with LIMIT.
 */
package app.core.limit

import app.prefs.AdReport.getString2
import app.prefs.AdReport.putString
import app.util.text.builder.BuilderStringDecryptor
import com.obfuscator.runtime.strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyCounter {

    @JvmField
    val PREFIX = StringDecoder.decode(byteArrayOf(), 139)
    const val LIMIT = 10

    private fun todayStamp(): String {
        val s = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 104), Locale.getDefault()).format(Date())
        return s
    }

    private fun encodeKey(key: String): String {
        val builder = StringBuilder()
        return BuilderStringDecryptor.decodeAndAppend(byteArrayOf(), 96, builder, key)
    }

    // The stored value holds the day stamp and the count; a value from another day counts as 0.
    fun readCount(key: String): Int {
        val raw = getString2(encodeKey(key), "")
        if (raw.isEmpty()) return 0
        val segments = raw.split(StringDecoder.decode(byteArrayOf(), 184))
        // A malformed value that does not split into exactly two segments reads as 0, and so does
        // a non-numeric count.
        if (segments.size != 2) return 0
        // The stamp is recomputed on each call in the default locale, so a value stored yesterday
        // reads as 0 once the day changes.
        if (todayStamp() != segments[0]) return 0
        return segments[1].toIntOrNull() ?: 0
    }

    fun writeCount(key: String, value: Int): Boolean {
        // This replaces the stored value outright; the caller passes the full new count, not an
        // increment.
        putString(encodeKey(key), "${todayStamp()}_$value")
        return true
    }

    fun canRequest(key: String): Boolean = isBelowLimit(readCount(key))

    /**
     * The comparison is strict: with LIMIT 10, counts 0 to 9 allow a request and 10 does not.
     */
    fun isBelowLimit(count: Int): Boolean = count < LIMIT
}
