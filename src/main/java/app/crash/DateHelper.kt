/*
 * Converts between Date, epoch-millisecond timestamps and strings with SimpleDateFormat in the
 * default locale, and counts calendar days between timestamps. daysBetween does the counting from
 * the Calendar year and day-of-year fields in the default time zone; daysSince compares a
 * timestamp with the current time through it, and isToday builds on daysSince.
 */
package app.crash

import app.codec.strings.cipher.text.StringCodec
import com.strings.guard.runtime.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateHelper {

    @JvmField
    val TEXT_1 = StringDecoder.decode(byteArrayOf(), 108)
    @JvmField
    val TEXT_2 = StringDecoder.decode(byteArrayOf(), 38)
    @JvmField
    val TEXT_3 = StringDecoder.decode(byteArrayOf(), 60)
    @JvmField
    val TEXT_4 = StringDecoder.decode(byteArrayOf(), 98)
    @JvmField
    val TEXT_5 = StringDecoder.decode(byteArrayOf(), 181)
    @JvmField
    val TEXT_6 = StringCodec.decodeAndDecrypt(byteArrayOf(), 142)

    /**
     * 格式化日期
     * @param date 日期
     * @param pattern 格式
     * @return 格式化后的字符串
     */
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * 获取两个时间戳之间的天数差
     * @param smdate 时间戳
     * @param bdate 时间戳
     * @return 天数差
     */
    private fun daysBetween(smdate: Long, bdate: Long): Int {
        // Orders the two inputs so the count is the same whichever argument is earlier; the result
        // counts crossed calendar-day boundaries, not 24-hour periods, so 23:59 and 00:01 of the
        // next day give 1.
        var startDate = if (smdate < bdate) smdate else bdate
        var endDate = if (startDate == smdate) bdate else smdate
        var sysDate = startDate
        var begin = Calendar.getInstance()
        var end = Calendar.getInstance()
        
        begin.timeInMillis = sysDate
        end.timeInMillis = endDate
        
        var betweenDays = 0
        if (begin.get(Calendar.YEAR) > end.get(Calendar.YEAR)) {
            return betweenDays
        } else if (begin.get(Calendar.YEAR) == end.get(Calendar.YEAR)) {
            return end.get(Calendar.DAY_OF_YEAR) - begin.get(Calendar.DAY_OF_YEAR)
        } else {
            // Across years the count is the days left in the start year, plus 365 or 366 for each
            // whole year between, plus the end's day of year; for example, 31 Dec 2023 (day 365 of
            // 365) to 2 Jan 2024 gives 0 + 2 = 2.
            for (i in begin.get(Calendar.YEAR)..end.get(Calendar.YEAR)) {
                if (i == begin.get(Calendar.YEAR)) {
                    val condition = GregorianCalendar()
                    if (condition.isLeapYear(begin.get(Calendar.YEAR))) {
                        betweenDays += 366 - begin.get(Calendar.DAY_OF_YEAR)
                    } else {
                        betweenDays += 365 - begin.get(Calendar.DAY_OF_YEAR)
                    }
                } else if (i == end.get(Calendar.YEAR)) {
                    betweenDays += end.get(Calendar.DAY_OF_YEAR)
                } else {
                    val condition = GregorianCalendar()
                    if (condition.isLeapYear(i)) {
                        betweenDays += 366
                    } else {
                        betweenDays += 365
                    }
                }
            }
            return betweenDays
        }
    }

    fun daysSince(timestamp: Long): Int {
        val now = Date().time
        return daysBetween(timestamp, now)
    }

    /**
     * 判断是否是今天
     * @param timestamp 时间戳
     * @return 是否是今天
     */
    fun isToday(timestamp: Long): Boolean {
        // Because daysBetween orders its inputs, a timestamp later today also counts as today.
        return daysSince(timestamp) == 0
    }

    /**
     * 从时间字符串中解析日期
     * @param dateString 时间字符串
     * @param pattern 格式
     * @return 日期
     */
    fun parseDate(dateString: String, pattern: String): Date? {
        // An invalid pattern throws from this constructor, outside the try; only parse failures
        // are caught, printed, and returned as null.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * 获取时间戳格式化字符串
     * @param timestamp 时间戳
     * @param pattern 格式
     * @return 格式化后的字符串
     */
    fun formatTimestamp(timestamp: Long, pattern: String): String {
        val date = Date(timestamp)
        return formatDate(date, pattern)
    }
}
