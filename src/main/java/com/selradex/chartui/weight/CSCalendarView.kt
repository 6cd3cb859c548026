/*
 * Builds a month calendar panel. The init block inflates a data-bound layout into this
 * ConstraintLayout and wires the two arrows and the close button to onClick. It then limits the
 * embedded CalendarView to 1900-01-01 through 2100-12-31 and refreshes its week, month and year
 * pagers. Next it installs select and month-change listeners, a map of 2021 scheme markers, and
 * the title and date taken from CalendarStore.today. A click on an arrow goes through shiftMonth,
 * which works out the month next to CalendarStore.today; the close button passes the calendar's
 * own current year, month and day to calendarView.O0000.
 */
package com.selradex.chartui.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.calendar.monthpager.CalendarDate
import app.calendar.monthpager.CalendarUtil
import app.calendar.monthpager.InnerDateSelectedListener
import app.calendar.monthpager.MonthView
import app.codec.text.core.util.TextCodec
import app.calendar.almanac.viewmodel.CalendarStore
import app.databinding.calendar.ActivityCalendarBinding
import app.calendar.listener.CalendarSelectListener
import app.calendar.listener.CalendarViewListener
import app.calendar.listener.DayCellView
import com.cxt.bdjyyb.R
import com.guard.strings.codec.StringDecoder
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthViewPager
import com.haibin.calendarview.WeekViewPager
import com.haibin.calendarview.YearViewPager
import java.util.HashMap

class CSCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Assigned first in init, so every later step and every click handler can read it; until then
     * any access throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityCalendarBinding

    init {
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // binding's views are part of this panel before any listener is set on them.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context),
            R.layout.kty,
            this,
            true
        )

        // Each day cell of the month view is drawn by DayCellView, set here before the range and
        // the pagers are refreshed.
        mBinding.calendarView.setMonthView(DayCellView::class.java)
        // This view is the click listener for all three buttons, and onClick tells them apart by
        // comparing the clicked view with the binding fields.
        mBinding.leftArrow.setOnClickListener(this)
        mBinding.rightArrow.setOnClickListener(this)
        mBinding.closeButton.setOnClickListener(this)

        // Limit the calendar to 1900-01-01 .. 2100-12-31 and refresh the pagers
        val calendarView: CalendarView = mBinding.calendarView
        val rangeStart = CalendarDate().apply {
            year = 1900
            month = 1
            day = 1
        }
        val rangeEnd = CalendarDate().apply {
            year = 2100
            month = 12
            day = 31
        }
        // The range setup below runs only when the start date's string form sorts no later than
        // the end date's string form.
        if (rangeStart.toString().compareTo(rangeEnd.toString()) <= 0) {
            val delegate = calendarView.ooOo0000
            // The range is written field by field straight into the delegate, so the pagers must
            // be refreshed by hand afterwards, which the following calls do.
            delegate.minYear = 1900
            delegate.minYearMonth = 1
            delegate.minYearDay = 1
            delegate.maxYear = 2100
            delegate.maxYearMonth = 12
            delegate.maxYearDay = 31
            val currentDate = delegate.currentDate
            // Month page index counted from January 1900, for example a current date of 2021-03
            // gives (2021 - 1900) * 12 + 3 - 1 = 1454.
            delegate.currentMonthViewItem = (currentDate.year - 1900) * 12 + currentDate.month - 1
            calendarView.o00o0o0O.ooO0OOoO()
            calendarView.oOooo00o.ooO0OOoO()
            calendarView.O0000_4.ooO0OOoO()
            // When the check on the selected calendar returns false, the selection, its scheme and
            // the index calendar are all reset to a freshly created current date.
            if (!calendarView.ooO0OOoO(delegate.selectedCalendar)) {
                delegate.selectedCalendar = delegate.createCurrentDate()
                delegate.refreshSelectedScheme()
                delegate.indexCalendar = delegate.selectedCalendar
            }

            val weekPager: WeekViewPager = calendarView.o00o0o0O
            // The flag is true only while ooO0OOoO runs, and it is set back to false straight
            // after.
            weekPager.ooOo0000 = true
            weekPager.ooO0OOoO()
            weekPager.ooOo0000 = false
            // A hidden week pager is rebuilt but not re-selected. A visible one moves to the
            // selected date, tells the inner and select listeners, if they are set, with false as
            // the second argument, and highlights the week found from weekStart.
            if (weekPager.visibility == View.VISIBLE) {
                weekPager.oOooo00o = true
                val selected = weekPager.o00o0o0O.selectedCalendar
                weekPager.O0000(selected, false)
                val innerListener = weekPager.o00o0o0O.innerListener
                if (innerListener != null) {
                    (innerListener as InnerDateSelectedListener).onWeekDateSelected(selected, false)
                }
                val selectListener = weekPager.o00o0o0O.calendarSelectListener
                if (selectListener != null) {
                    selectListener.ooO0OOoO(selected, false)
                }
                val weekIndex = CalendarUtil.getWeekIndex(selected, weekPager.o00o0o0O.weekStart)
                weekPager.o00o00.selectWeek(weekIndex)
            }

            val pager: MonthViewPager = calendarView.O0000_4
            pager.ooOo0000 = true
            pager.ooO0OOoO()
            pager.ooOo0000 = false
            // Same pattern for the month pager: the page index comes from the delegate's min year
            // and month, so with minimum 1900-01 a selection in 2021-03 jumps without animation to
            // item 1454.
            if (pager.visibility == View.VISIBLE) {
                pager.o0Oo0ooo = false
                val pagerDelegate = pager.o00o0o0O
                val selected = pagerDelegate.selectedCalendar
                val item = (selected.year - pagerDelegate.minYear) * 12 + selected.month - pagerDelegate.minYearMonth
                pager.setCurrentItem(item, false)
                // Month pages are found by their item number as tag; if that page is not built
                // yet, its selected index and layout position are left unchanged.
                val monthView = pager.findViewWithTag<MonthView>(item)
                if (monthView != null) {
                    monthView.selectedIndex = monthView.indexOf(pager.o00o0o0O.indexCalendar)
                    monthView.invalidate()
                    val layout = pager.oO000oOO
                    if (layout != null) {
                        // Both the month view and the layout are given the position of
                        // indexCalendar, so the highlighted cell and the layout's selected row
                        // agree.
                        layout.selectPosition(monthView.indexOf(pager.o00o0o0O.indexCalendar))
                    }
                }
                if (pager.oO000oOO != null) {
                    val weekIndex = CalendarUtil.getWeekIndex(selected, pager.o00o0o0O.weekStart)
                    pager.oO000oOO.selectWeek(weekIndex)
                }
                val innerListener = pager.o00o0o0O.innerListener
                if (innerListener != null) {
                    (innerListener as InnerDateSelectedListener).onMonthDateSelected(selected, false)
                }
                val selectListener = pager.o00o0o0O.calendarSelectListener
                if (selectListener != null) {
                    selectListener.ooO0OOoO(selected, false)
                }
                pager.o00o0o0O()
            }

            val yearPager: YearViewPager = calendarView.oOooo00o
            // The year pager gets the same flag-around-refresh treatment as the week and month
            // pagers, but nothing is re-selected in it.
            yearPager.O0000_4 = true
            yearPager.ooO0OOoO()
            yearPager.O0000_4 = false
        }

        // Listeners are attached after the range refresh, so the listener calls made during that
        // refresh reach only the delegate's own listener fields.
        mBinding.calendarView.setOnCalendarSelectListener(CalendarSelectListener(this))
        mBinding.calendarView.setOnMonthChangeListener(CalendarViewListener(this))

        mBinding.calendarView.curYear
        mBinding.calendarView.curMonth

        // Scheme markers for 2021, keyed by the date's string form
        val map: MutableMap<String, CalendarDate> = HashMap()
        // The colour read from R.color.rlg goes on the day ranges, and the one from R.color.tdp
        // goes on the single dates.
        val off = resources.getColor(R.color.rlg)
        val holi = resources.getColor(R.color.tdp)
        // The range holds only 2021, so the loop body runs once.
        for (year in 2021..2021) {
            for (day in 1..3) {
                // Each entry is keyed by the toString of one CalendarDate and stores a second
                // CalendarDate with the same date and colour, built with a different text
                // argument. Putting the same key twice keeps only the last value.
                map[buildScheme(year, 1, day, off,
                    StringDecoder.decode(byteArrayOf(), 247)
                ).toString()] = buildScheme(year, 1, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 102)
                )
            }
            map[buildScheme(year, 2, 7, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 79)
            ).toString()] = buildScheme(year, 2, 7, holi,
                StringDecoder.decode(byteArrayOf(), 249)
            )
            map[buildScheme(year, 2, 20, holi,
                StringDecoder.decode(byteArrayOf(), 73)
            ).toString()] = buildScheme(year, 2, 20, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 104)
            )
            for (day in 11..17) {
                map[buildScheme(year, 2, day, off,
                    StringDecoder.decode(byteArrayOf(), 125)
                ).toString()] = buildScheme(year, 2, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 29)
                )
            }
            for (day in 3..5) {
                map[buildScheme(year, 4, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 213)
                ).toString()] = buildScheme(year, 4, day, off,
                    StringDecoder.decode(byteArrayOf(), 133)
                )
            }
            map[buildScheme(year, 4, 25, holi,
                StringDecoder.decode(byteArrayOf(), 96)
            ).toString()] = buildScheme(year, 4, 25, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 45)
            )
            map[buildScheme(year, 5, 8, holi,
                StringDecoder.decode(byteArrayOf(), 21)
            ).toString()] = buildScheme(year, 5, 8, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 96)
            )
            for (day in 1..5) {
                map[buildScheme(year, 5, day, off,
                    StringDecoder.decode(byteArrayOf(), 78)
                ).toString()] = buildScheme(year, 5, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 109)
                )
            }
            for (day in 12..14) {
                map[buildScheme(year, 6, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 165)
                ).toString()] = buildScheme(year, 6, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 145)
                )
            }
            map[buildScheme(year, 9, 18, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 120)
            ).toString()] = buildScheme(year, 9, 18, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 62)
            )
            for (day in 19..21) {
                map[buildScheme(year, 9, day, off,
                    StringDecoder.decode(byteArrayOf(), 239)
                ).toString()] = buildScheme(year, 9, day, off,
                    TextCodec.decodeAndDecrypt(byteArrayOf(), 93)
                )
            }
            map[buildScheme(year, 9, 26, holi,
                StringDecoder.decode(byteArrayOf(), 73)
            ).toString()] = buildScheme(year, 9, 26, holi,
                TextCodec.decodeAndDecrypt(byteArrayOf(), 125)
            )
            map[buildScheme(year, 10, 9, holi,
                StringDecoder.decode(byteArrayOf(), 159)
            ).toString()] = buildScheme(year, 10, 9, holi,
                StringDecoder.decode(byteArrayOf(), 169)
            )
            for (day in 1..7) {
                map[buildScheme(year, 10, day, off,
                    StringDecoder.decode(byteArrayOf(), 152)
                ).toString()] = buildScheme(year, 10, day, off,
                    StringDecoder.decode(byteArrayOf(), 53)
                )
            }
        }
        // The whole map is handed over in one call after it is filled, so the calendar gets every
        // marker at once.
        mBinding.calendarView.setSchemeDate(map)

        // A null today skips both the title and the jump, leaving the calendar at the date it
        // holds after the range setup.
        CalendarStore.today.value?.let {
            // Months below 10 get an extra decoded piece between year and month in the title,
            // while months 10 to 12 join year and month with empty strings.
            if (it.month < 10) {
                mBinding.titleView.text = "${it.year}" +
                        TextCodec.decodeAndDecrypt(byteArrayOf(), 129) + "${it.month}" + ""
            } else {
                mBinding.titleView.text = "${it.year}" + "" + "${it.month}" + ""
            }
            // Passes today's year, month and day to the same O0000 call that onClick and
            // shiftMonth use.
            mBinding.calendarView.O0000(
                it.year,
                it.month,
                it.day
            )
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.leftArrow) {
            shiftMonth(false)
        } else if (v == mBinding.rightArrow) {
            shiftMonth(true)
        } else if (v == mBinding.closeButton) {
            // The close button passes the calendar's own current year, month and day to O0000 and
            // does not use CalendarStore.today.
            val abc2 = mBinding.calendarView.curYear
            val abc3 = mBinding.calendarView.curMonth
            val abc4 = mBinding.calendarView.curDay

            mBinding.calendarView.O0000(
                abc2,
                abc3,
                abc4
            )
        }
    }

    /**
     * Shared factory for the marker map: it fills a new CalendarDate with date, scheme colour and
     * text, and the map keys and values are built separately with it.
     */
    fun buildScheme(
        year: Int, month: Int, day: Int, color: Int, text: String
    ) = CalendarDate().apply {
        this.year = year
        this.month = month
        this.day = day
        this.scheme = color
        this.text = text
    }

    fun shiftMonth(isIncrease: Boolean) {
        // The next month is worked out from CalendarStore.today, not from the month on screen; a
        // null value throws NullPointerException here.
        val today = CalendarStore.today.value!!
        var month = today.month
        var year = today.year
        if (!isIncrease) {
            // Stepping back from January wraps to December of the year before, so 2021-01 becomes
            // 2020-12; stepping forward from December gives 2022-01 from 2021-12.
            if (month == 1) {
                month = 12
                year--
            } else {
                month--
            }
        } else {
            if (month == 12) {
                month = 1
                year++
            } else {
                month++
            }
        }
        val curYear = mBinding.calendarView.curYear
        val curMonth = mBinding.calendarView.curMonth
        val curDay = mBinding.calendarView.curDay
        // The calendar's current day is kept only when the target month is the calendar's current
        // month; any other month opens on day 1. For example, current 2021-05-20 with target
        // 2021-05 gives day 20, while target 2021-06 gives day 1.
        val selectDay = if (month == curMonth && curYear == year) {
            curDay
        } else {
            1
        }
        // The result goes through the same O0000 call used by init and the close button.
        mBinding.calendarView
            .O0000(year, month, selectDay)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
