/*
 * Calendar helpers. makeCalendar builds a Calendar from a 1-based month, and indexLabel maps
 * indices 0 to 6 to decoded labels, with one shared fallback label for any other index.
 */
package app.calendar.util

import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder
import java.util.Calendar

/**
 * The 1-based month becomes Calendar's 0-based field, so month 3 sets Calendar.MARCH. The time of
 * day stays at the current time. The default lenient Calendar rolls out-of-range days forward, so
 * day 31 of month 4 becomes 1 May.
 */
fun makeCalendar(year: Int, month: Int, day: Int): Calendar =
    Calendar.getInstance().apply {
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, day)
    }

fun indexLabel(index: Int): String = when (index) {
    0 -> StringDecoder.decode(byteArrayOf(), 167)
    1 -> decodeAndDecrypt(byteArrayOf(), 107)
    2 -> StringDecoder.decode(byteArrayOf(), 113)
    3 -> decodeAndDecrypt(byteArrayOf(), 255)
    4 -> StringDecoder.decode(byteArrayOf(), 30)
    5 -> decodeAndDecrypt(byteArrayOf(), 144)
    6 -> decodeAndDecrypt(byteArrayOf(), 61)
    else -> decodeAndDecrypt(byteArrayOf(), 237)
}
