/*
 * Reacts to each ProgressRecord update by publishing an AlmanacSummary and filling the host
 * fragment's binding views from the record's date fields. A formatted timestamp plus a weekday
 * label goes to priceView, the first non-empty of title, path or author goes to statusView, and a
 * line built from makeCalendar and the weekday label goes to descriptionView. It then converts the
 * record's date with LunarCalendar, builds year, month and day text and writes their combination
 * to hintView. Throughout, startPage, endPage and pageCount are used as the solar year, month and
 * day.
 */
package almanac.ui

import android.view.View
import androidx.lifecycle.Observer
import app.db.DatabaseHolder
import app.model3.AlmanacSummary
import app.calendar.util.indexLabel as weekdayLabel
import app.calendar.util.makeCalendar
import app.model2.ProgressRecord
import app.support.security.strings.codec.decodeAndDecrypt
import com.guard.strings.codec.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the fragment whose binding it writes and the LunarCalendar used for every conversion; it
 * keeps no other state, so each onChanged works only from the record it receives.
 */
class AlmanacObserver(
    @JvmField val host: CalendarFragment,
    @JvmField val calendarData: LunarCalendar
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Throws if the value is null or not a ProgressRecord, so this observer must only watch a
        // source that emits ProgressRecord.
        val record = value as ProgressRecord
        val startPage = record.endPage
        val dayOfMonth = record.pageCount
        // postValue hands the summary to the main thread asynchronously, so appLiveData observers
        // may see it after this method returns; the summary gets endPage and pageCount, not
        // startPage.
        DatabaseHolder.appLiveData.postValue(AlmanacSummary(startPage, dayOfMonth))
        val priceView = host.binding.priceView
        val date = Date(record.updatedAt)
        // A new formatter is built on each update with the default locale, so the text follows the
        // device locale.
        val format = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 123), Locale.getDefault())
        priceView.text = format.format(date) + decodeAndDecrypt(byteArrayOf(), 236) + weekdayLabel(record.chapter)
        host.binding.statusView.text = when {
            record.bookTitle.isNotEmpty() -> record.bookTitle
            record.filePath.isNotEmpty() -> record.filePath
            record.author.isNotEmpty() -> record.author
            else -> ""
        }
        // Hidden only when all three fields are empty, the same case in which the text above is
        // left blank.
        host.binding.statusView.visibility = if (record.bookTitle.isNotEmpty() || record.filePath.isNotEmpty() || record.author.isNotEmpty()) View.VISIBLE else View.GONE
        host.binding.descriptionView.text = StringBuilder()
            .append('第')
            .append(makeCalendar(record.startPage, record.endPage, record.pageCount).get(3))
            .append(StringDecoder.decode(byteArrayOf(), 124))
            .append(weekdayLabel(record.chapter))
            .toString()
        // Lunar date packed as yyyyMMdd
        val solarDate = calendarData.solarToLunar(record.startPage, record.endPage, record.pageCount)
        // Example: 20240315 gives year 2024, month 3 and day 15.
        val year = solarDate / 10000
        val month = (solarDate % 10000) / 100
        val day = solarDate - year * 10000 - month * 100
        // Before the term day at index 2 in February, the previous cyclical year still applies
        var yearIndex = record.startPage - 1900 + 36
        val springTermDay = calendarData.solarTerm(record.startPage, 2)
        // True for any January date and for February dates before springTermDay; for example, 3
        // February with a term day of 4 moves the index back one year.
        if (record.endPage <= 2 && (record.endPage != 2 || record.pageCount < springTermDay)) {
            yearIndex--
        }
        // For 2024 without the decrement, yearIndex is 160, so leapNames is read at 160 % 10 = 0
        // and termNames at 160 % 12 = 4.
        val yearText = LunarCalendar.leapNames[yearIndex % 10] +
            LunarCalendar.termNames[yearIndex % 12] +
            StringDecoder.decode(byteArrayOf(), 214)
        // Adds the day counts of every lunar year from 1900 up to the lunar year, then the months
        // before the lunar month, giving the offset of that month's first day.
        var dayOfYear = 0
        for (i in 0 until year - 1900) {
            dayOfYear += calendarData.yearDays(i + 1900)
        }
        for (i in 1 until month) {
            dayOfYear += calendarData.monthDays(year, i)
        }
        // A leap month earlier in the year adds its days; getLeapMonth returning 0 means the year
        // has no leap month.
        if (calendarData.getLeapMonth(year) != 0 && month > calendarData.getLeapMonth(year)) {
            dayOfYear += calendarData.leapDays(year)
        }
        // day - 1 because the first day of the month is offset zero.
        val yearDay = dayOfYear + day - 1
        val calendar = Calendar.getInstance()
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based, so 0 is January) and DAY_OF_MONTH;
        // the date starts at 31 January 1900 and is moved by the offset, while time-of-day fields
        // keep their current values.
        calendar.set(1, 1900)
        calendar.set(2, 0)
        calendar.set(5, 31)
        calendar.add(5, yearDay)
        // The decoded prefix is added only when the Gregorian month reached this way differs from
        // record.endPage.
        val monthText = (if (calendar.get(2) + 1 != record.endPage) StringDecoder.decode(byteArrayOf(), 178) else "") +
            LunarCalendar.texts[(month - 1) % 12] +
            decodeAndDecrypt(byteArrayOf(), 234)
        val dayText = LunarCalendar.dayLabel(day)
        calendarData.solarTerm(record.startPage, 2)
        // The same conversion again, whose month and day form the key when scanning auxNames.
        val lunarDate2 = calendarData.solarToLunar(record.startPage, record.endPage, record.pageCount)
        val year2 = lunarDate2 / 10000
        val month2 = (lunarDate2 % 10000) / 100
        val day2 = lunarDate2 - year2 * 10000 - month2 * 100
        var i2 = 0
        // Scans auxNames for an entry whose date field equals the prefixed lunar month and day;
        // once that list is exhausted, it scans reservedNames against the record's own month and
        // day.
        while (true) {
            if (i2 >= LunarCalendar.auxNames.size) {
                var i3 = 0
                while (true) {
                    val extraTexts = LunarCalendar.reservedNames
                    // Stops at the end of reservedNames, or at the listed index positions when
                    // startPage is before the year paired with that position.
                    if (i3 >= extraTexts.size ||
                        i3 == extraTexts.size && record.startPage < 1893 ||
                        i3 + 3 == extraTexts.size && record.startPage < 1999 ||
                        i3 + 6 == extraTexts.size && record.startPage < 1942 ||
                        i3 + 10 == extraTexts.size && record.startPage < 1949 ||
                        i3 == 19 && record.startPage < 1921 ||
                        i3 == 20 && record.startPage < 1933 ||
                        i3 == 22 && record.startPage < 1976
                    ) {
                        // End of the list: check the two solar term days of this month
                        val solarDate5 = (record.endPage - 1) * 2
                        // Packs the month's two term days as first * 100 + second; for March
                        // solarDate5 is 4, and term days 5 and 20 pack to 520, which / 100 and %
                        // 100 split back into 5 and 20.
                        val solarTermDate = calendarData.solarTerm(record.startPage, solarDate5) * 100 + calendarData.solarTerm(record.startPage, solarDate5 + 1)
                        if (record.pageCount == solarTermDate / 100) {
                            val termName = LunarCalendar.labels[solarDate5]
                        } else if (record.pageCount == solarTermDate % 100) {
                            val termName = LunarCalendar.labels[solarDate5 + 1]
                        }
                        break
                    }
                    // Element 0 of the split is the date key and element 1 the name; an entry
                    // without the separator makes the index 1 read below throw.
                    val extraTextDate = extraTexts[i3].split(decodeAndDecrypt(byteArrayOf(), 136).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    val extraTextName = extraTexts[i3].split(StringDecoder.decode(byteArrayOf(), 0).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    var solarDate2 = record.endPage.toString()
                    var solarDate4 = record.pageCount.toString()
                    // Months below 10 get a decoded prefix before the number ahead of the
                    // comparison; days are handled the same way below.
                    if (record.endPage < 10) {
                        val sb3 = StringBuilder()
                        sb3.append(StringDecoder.decode(byteArrayOf(96), 26))
                        sb3.append(record.endPage)
                        solarDate2 = sb3.toString()
                    }
                    if (record.pageCount < 10) {
                        val sb4 = StringBuilder()
                        sb4.append(StringDecoder.decode(byteArrayOf(), 120))
                        sb4.append(record.pageCount)
                        solarDate4 = sb4.toString()
                    }
                    val solarDate3 = StringBuilder().append(solarDate2).append(solarDate4).toString()
                    // Both sides are trimmed of spaces and control characters, and a match ends
                    // the reservedNames scan.
                    if (extraTextDate.trim { it <= ' ' } == solarDate3.trim { it <= ' ' }) {
                        break
                    }
                    i3++
                }
                break
            }
            val extraLabelDate = LunarCalendar.auxNames[i2].split(StringDecoder.decode(byteArrayOf(), 11).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            val extraLabelName = LunarCalendar.auxNames[i2].split(decodeAndDecrypt(byteArrayOf(), 189).toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            var solarDate6 = month2.toString()
            var solarDate8 = day2.toString()
            if (month2 < 10) {
                val sb5 = StringBuilder()
                sb5.append(StringDecoder.decode(byteArrayOf(), 241))
                sb5.append(month2)
                solarDate6 = sb5.toString()
            }
            if (day2 < 10) {
                val sb6 = StringBuilder()
                sb6.append(StringDecoder.decode(byteArrayOf(), 121))
                sb6.append(day2)
                solarDate8 = sb6.toString()
            }
            val solarDate7 = StringBuilder().append(solarDate6).append(solarDate8).toString()
            // A match in auxNames ends the outer loop without scanning reservedNames.
            if (extraLabelDate.trim { it <= ' ' } == solarDate7.trim { it <= ' ' }) {
                break
            }
            i2++
        }
        // SubtitleObserver also writes hintView, so whichever observer runs last decides its text.
        val hint = StringBuilder().append(yearText).append(monthText).append(dayText).toString()
        host.binding.hintView.text = hint
    }
}
