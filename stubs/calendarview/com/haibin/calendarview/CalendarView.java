// Stand-in for haibin CalendarView (the library is not served): a plain view holding the month, week and year pagers and the selected date.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import app.calendar.monthpager.CalendarDate;
import app.calendar.monthpager.MonthView;

/**
 * Builds the month, week and year pagers over one shared delegate, shows only the month pager and
 * routes date selection to the app's listener, sorting each date into in-range or out-of-range.
 */
public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(CalendarDate calendar);

        void onCalendarSelect(CalendarDate calendar, boolean isClick);
    }

    /** Told when the shown month changes. */
    public interface oO000oOO_2 {
        default void onMonthChange(int year, int month) {
        }
    }

    public interface OnInnerDateSelectedListener {
        void ooO0OOoO(CalendarDate calendar, boolean isClick);
    }

    public final CalendarViewDelegate ooOo0000;
    public final MonthViewPager O0000_4;
    public final WeekViewPager o00o0o0O;
    public final YearViewPager oOooo00o;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout here. The library's CalendarView reads its range, week
     * start and styles from them into its delegate, while this stub keeps the delegate's built-in
     * defaults.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ooOo0000 = new CalendarViewDelegate();
        O0000_4 = new MonthViewPager(context, ooOo0000);
        o00o0o0O = new WeekViewPager(context, ooOo0000);
        oOooo00o = new YearViewPager(context, ooOo0000);
        o00o0o0O.setVisibility(View.GONE);
        oOooo00o.setVisibility(View.GONE);
        O0000_4.oooO00oO = o00o0o0O;
        addView(O0000_4);
        addView(o00o0o0O);
        addView(oOooo00o);
        O0000_4.ooO0OOoO();
        o00o0o0O.ooO0OOoO();
        oOooo00o.ooO0OOoO();
        O0000_4.setCurrentItem(ooOo0000.currentMonthViewItem, false);
    }

    /** The class that draws each month page. */
    public void setMonthView(Class<?> monthViewClass) {
        ooOo0000.monthViewClass = monthViewClass;
        O0000_4.ooOo0000 = true;
        O0000_4.getAdapter().notifyDataSetChanged();
        O0000_4.ooOo0000 = false;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        ooOo0000.calendarSelectListener = listener == null ? null : (calendar, isClick) -> {
            if (ooOo0000.isInRange(calendar)) {
                listener.onCalendarSelect(calendar, isClick);
            } else {
                listener.onCalendarOutOfRange(calendar);
            }
        };
    }

    public void setOnMonthChangeListener(oO000oOO_2 listener) {
        ooOo0000.calendarViewListener = listener;
    }

    public int getCurYear() {
        return ooOo0000.currentDate.year;
    }

    public int getCurMonth() {
        return ooOo0000.currentDate.month;
    }

    public int getCurDay() {
        return ooOo0000.currentDate.day;
    }

    /** Scheme markers keyed by each date's {@link CalendarDate#toString()}. */
    public void setSchemeDate(Map<String, CalendarDate> schemeDates) {
        ooOo0000.schemeDates = schemeDates;
        ooOo0000.refreshSelectedScheme();
        invalidate();
    }

    /** Whether the date lies in the range set on the delegate. */
    public boolean ooO0OOoO(CalendarDate calendar) {
        return calendar != null && ooOo0000.isInRange(calendar);
    }

    /** Selects the date and shows its month; dates out of range are reported and left. */
    public void O0000(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.year = year;
        date.month = month;
        date.day = day;
        CalendarDate today = ooOo0000.currentDate;
        date.isCurrentMonth = year == today.year && month == today.month;
        date.isCurrentDay = date.equals(today);
        if (!ooOo0000.isInRange(date)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(date);
            }
            return;
        }
        CalendarDate previous = ooOo0000.selectedCalendar;
        int position = (year - ooOo0000.minYear) * 12 + month - ooOo0000.minYearMonth;
        O0000_4.o0Oo0ooo = true;
        O0000_4.setCurrentItem(position, false);
        O0000_4.o0Oo0ooo = false;
        // after the page change, whose listener selects the month's first day: the date asked for is the selection
        ooOo0000.selectedCalendar = date;
        ooOo0000.indexCalendar = date;
        ooOo0000.refreshSelectedScheme();
        View page = O0000_4.findViewWithTag(position);
        if (page instanceof MonthView) {
            ((MonthView) page).selectedIndex = ((MonthView) page).indexOf(date);
            page.invalidate();
        }
        o00o0o0O.O0000(date, false);
        if (ooOo0000.calendarViewListener != null && (previous == null || previous.year != year || previous.month != month)) {
            ooOo0000.calendarViewListener.onMonthChange(year, month);
        }
        if (ooOo0000.calendarSelectListener != null) {
            ooOo0000.calendarSelectListener.ooO0OOoO(date, false);
        }
    }
}
