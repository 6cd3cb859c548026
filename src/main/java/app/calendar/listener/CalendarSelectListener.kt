/*
 * Handles day selection on a calendar view by writing shared state into CalendarStore LiveData and
 * then refreshing the view's title and close button. A selection first publishes its lunar date,
 * then an almanac ProgressRecord, then the stored current day. Later steps read that stored day
 * back to compare it with the view's own current date. Out-of-range callbacks are ignored.
 */
package app.calendar.listener

import android.view.View
import app.calendar.almanac.model.CalendarDate as CalendarDay
import app.calendar.almanac.viewmodel.CalendarStore
import app.model2.ProgressRecord
import app.codec.string.cipher.impl.StringCipher
import app.calendar.monthpager.CalendarDate
import app.util.log.Logger2
import com.selradex.chartui.weight.CSCalendarView
import com.haibin.calendarview.CalendarView
import com.text.codec.runtime.StringDecoder
import java.util.Calendar

class CalendarSelectListener(private val calendarView: CSCalendarView) :
    CalendarView.OnCalendarSelectListener {

    override fun onCalendarOutOfRange(calendar: CalendarDate?) {
    }

    override fun onCalendarSelect(calendar: CalendarDate?, isClick: Boolean) {
        // The lunar date is published before the null check below; a null calendar, or one with no
        // lunar date, skips this through the safe calls.
        calendar?.lunarDate?.also {
            CalendarStore.selected.value = CalendarDay(it.year, it.month, it.day, it.week)
        }

        if (calendar == null) return
        // run makes calendarView the receiver, so mBinding below is that view's binding.
        calendarView.run {
            val year = calendar.year
            val month = calendar.month
            val day = calendar.day
            val week = calendar.week
            Logger2.log(
                StringDecoder.decode(byteArrayOf(), 105),
                StringDecoder.decode(
                    byteArrayOf(),
                    93
                ) + calendar.lunarLabel + StringCipher.decodeAndDecrypt(
                    byteArrayOf(),
                    75
                ) + calendar.solarLabel + StringDecoder.decode(byteArrayOf(), 74) + calendar.festival
            )
            // Calendar months are zero-based, so month 3 becomes 2. The time of day stays at the
            // moment of the call, so the stored millis are not midnight.
            CalendarStore.almanac.value = ProgressRecord(
                year,
                month,
                day,
                week,
                calendar.solarLabel,
                calendar.lunarLabel, calendar.festival,
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, day)
                }.timeInMillis
            )
            val storedToday = CalendarStore.today
            // True when nothing is stored yet (null != false) or when any field differs, for
            // example stored day 1 against selected day 2. So the LiveData is set only on a
            // change. Inside run, the plain names are the locals and this.year is the stored
            // value.
            if (storedToday.value?.run { year != this.year || month != this.month || day != this.day || week != this.week } != false) {
                storedToday.value = CalendarDay(year, month, day, week)
            }
            storedToday.value?.also {
                val (todayY, todayM, todayD) = Triple(it.year, it.month, it.day)
                val (curY, curM, curD) = Triple(
                    mBinding.calendarView.curYear,
                    mBinding.calendarView.curMonth,
                    mBinding.calendarView.curDay
                )
                // Hidden when the stored day matches the view's current year, month and day, and
                // shown otherwise.
                mBinding.closeButton.visibility =
                    if (todayY == curY && todayM == curM && todayD == curD)
                        View.GONE
                    else View.VISIBLE
                // Months below 10 take the first branch, which appends a decoded separator. For
                // example, month 9 goes there and month 10 goes to the other branch.
                mBinding.titleView.text = if (it.month < 10) {
                    StringBuilder()
                        .append(it.year)
                        .append(StringDecoder.decode(byteArrayOf(), 39))
                        .append(it.month)
                        .append("")
                        .toString()
                } else {
                    StringBuilder()
                        .append(it.year)
                        .append("")
                        .append(it.month)
                        .append("")
                        .toString()
                }
            }
        }
    }
}
