/*
 * Handles page changes of a month pager: while a swipe is in progress it resizes the pager between
 * two heights, and when a page settles it works out which year and month that page shows. It then
 * keeps or clamps the day, marks whether the date is the current month or day, and posts the date
 * to CalendarBus. Next it updates the shared configuration from pager.o00o0o0O (indexCalendar,
 * selectedCalendar), notifies the year and selection listeners, and syncs the matching MonthView.
 * The pager flag o0Oo0ooo suppresses the selection callback for one page change and is cleared at
 * the end.
 */
package app.calendar.monthpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.calendar.listener.CalendarViewListener
import com.selradex.chartui.weight.CSCalendarView
import com.haibin.calendarview.MonthViewPager
import java.util.Calendar

/**
 * 月视图监听
 */
class MonthPageListener(
    @JvmField val pager: MonthViewPager,
) : ViewPager.OnPageChangeListener {

    /**
     * Blends two heights by positionOffset as (1 - offset) * a + offset * b; for example a = 600,
     * b = 500 and offset 0.25 give 450 + 125 = 575.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val calendar = pager.o00o0o0O
        // 模式为 0 时高度不随滑动变化
        if (calendar.mode == 0) {
            return
        }
        val f: Float
        val calendarHeight: Int
        // Dragging toward an earlier page blends oOooo00o into oOOOoO00; otherwise it blends
        // oOOOoO00 into o00o00.
        if (position < pager.currentItem) {
            f = (1 - positionOffset) * pager.oOooo00o
            calendarHeight = pager.oOOOoO00
        } else {
            f = (1 - positionOffset) * pager.oOOOoO00
            calendarHeight = pager.o00o00
        }
        //目标月日历高度
        val targetCalendarHeight = (f + positionOffset * calendarHeight).toInt()
        val layoutParams = pager.layoutParams
        layoutParams.height = targetCalendarHeight
        // Assigning layoutParams back is what makes the pager apply the new height during the
        // swipe.
        pager.layoutParams = layoutParams
    }

    override fun onPageSelected(position: Int) {
        val calendarConfig = pager.o00o0o0O
        var calendarDate = CalendarDate()

        // The page index is a month offset from the minimum month: with minYearMonth 3 and
        // position 10, originIndex is 13, so the year is minYear + 1 and the month is 1.
        val originIndex = position + calendarConfig.minYearMonth
        calendarDate.year = calendarConfig.minYear + (originIndex - 1) / 12
        calendarDate.month = (originIndex - 1) % 12 + 1

        // The previous day is kept but capped at the month's length, so day 31 moving into a
        // 28-day month becomes 28; a missing or zero day becomes 1.
        if (calendarConfig.selectMode != 0) { //保持日期
            val maxDay = CalendarUtil.getMaxDay(calendarDate.year, calendarDate.month)
            val day = calendarConfig.indexCalendar?.day ?: 0
            calendarDate.day = if (day == 0) 1 else if (maxDay >= day) day else maxDay
        } else {
            calendarDate.day = 1
        }
        //检查是否超出范围
        if (!CalendarUtil.isInRange(calendarDate, calendarConfig)) {
            // Both instants are built at 12:00 on the same Calendar instance, so only the date
            // fields differ when their millis are compared.
            val tmpCalendar = Calendar.getInstance()
            tmpCalendar.set(
                calendarConfig.minYear,
                calendarConfig.minYearMonth - 1,
                calendarConfig.minYearDay,
                12,
                0
            )
            val startMillis = tmpCalendar.timeInMillis
            tmpCalendar.set(calendarDate.year, calendarDate.month - 1, calendarDate.day, 12, 0)
            val newMillis = tmpCalendar.timeInMillis
            // An out-of-range date before the minimum snaps to minDate; any other out-of-range
            // date snaps to maxDate.
            if (newMillis < startMillis) {
                calendarDate = calendarConfig.minDate
            } else {
                calendarDate = calendarConfig.maxDate
            }
        }
        calendarDate.isCurrentMonth =
            calendarConfig.currentDate.year == calendarDate.year && calendarConfig.currentDate.month == calendarDate.month
        calendarDate.isCurrentDay = calendarDate == calendarConfig.currentDate

        // The date is posted before indexCalendar and the selection are updated below.
        CalendarBus.post(calendarDate)

        if (pager.visibility == View.VISIBLE) {
            val lastDate = calendarConfig.indexCalendar
            if (lastDate != null) {
                // The year is compared with the old indexCalendar before it is overwritten, so the
                // year listener fires only on an actual year change.
                if (calendarDate.year != lastDate.year) {
                    calendarConfig.yearChangeListener?.ooO0OOoO(calendarDate.year)
                }
            }
            calendarConfig.indexCalendar = calendarDate
        }

        val listener = calendarConfig.calendarViewListener
        if (listener != null) {
            // 仅读取日历视图，无其他操作
            val calendarView = (listener as CalendarViewListener).calendarView
            val flags = CSCalendarView.DEFAULT_FLAG
        }

        // When oooO00oO is visible, only ooOo0000 is called and all selection updates below are
        // skipped.
        if (pager.oooO00oO.getVisibility() == View.VISIBLE) {
            pager.ooOo0000(calendarDate.year, calendarDate.month)
            return
        }

        // In state 0 the selection follows the page: other months select the computed date, and
        // the current month selects a fresh current date when it is in range and selectMode is not
        // 2, or else the clamped date.
        if (calendarConfig.state == 0) {
            if (!calendarDate.isCurrentMonth) {
                calendarConfig.selectedCalendar = calendarDate
            } else {
                if (CalendarUtil.isInRange(
                        calendarConfig.currentDate,
                        calendarConfig
                    ) && calendarConfig.selectMode != 2
                ) {
                    calendarConfig.selectedCalendar = calendarConfig.createCurrentDate()
                } else {
                    if (CalendarUtil.isInRange(calendarDate, calendarConfig)) {
                        calendarConfig.selectedCalendar = calendarDate
                    } else {
                        if (calendarConfig.minDate.isAfter(calendarDate)) {
                            calendarConfig.selectedCalendar = calendarConfig.minDate
                        } else {
                            calendarConfig.selectedCalendar = calendarConfig.maxDate
                        }
                    }
                }
            }
            calendarConfig.indexCalendar = calendarConfig.selectedCalendar
        } else {
            // In other states the selection stays put; indexCalendar moves to prevDate if that is
            // later, or back to selectedCalendar when the page date is after it.
            val curDate = calendarConfig.prevDate
            if (curDate != null && curDate.isAfter(calendarConfig.indexCalendar)) {
                calendarConfig.indexCalendar = curDate
            } else if (calendarDate.isAfter(calendarConfig.selectedCalendar)) {
                calendarConfig.indexCalendar = calendarConfig.selectedCalendar
            }
        }
        calendarConfig.refreshSelectedScheme()
        // o0Oo0ooo is reset to false at the end, so setting it suppresses this callback for only
        // one page change.
        if (!pager.o0Oo0ooo && calendarConfig.state == 0) {
            pager.oooO00oO.ooO0OOoO()
            val dateSelectListener = calendarConfig.calendarSelectListener
            if (dateSelectListener != null) {
                dateSelectListener.ooO0OOoO(calendarConfig.selectedCalendar, false)
            }
        }

        val monthView: MonthView? = pager.findViewWithTag(position)
        if (monthView != null) {
            val index = monthView.indexOf(calendarConfig.indexCalendar)
            if (pager.o00o0o0O.state == 0) {
                // selectedIndex may be set to -1 when indexCalendar is not on this page;
                // selectPosition is called only for a found index.
                monthView.selectedIndex = index
            }
            if (index >= 0) {
                pager.oO000oOO?.selectPosition(index)
            }
            monthView.invalidate()
        }

        pager.oooO00oO.O0000(calendarConfig.indexCalendar, false)
        pager.ooOo0000(calendarDate.year, calendarDate.month)
        pager.o0Oo0ooo = false
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
