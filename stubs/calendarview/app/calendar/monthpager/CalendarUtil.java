// Stand-in for haibin CalendarView's date helpers (not served): month lengths, ranges and the days a month page shows.
package app.calendar.monthpager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.haibin.calendarview.CalendarViewDelegate;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** Days in the month (1-based month). */
    public static int getMaxDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Whether the date lies in the delegate's range. */
    public static boolean isInRange(CalendarDate date, CalendarViewDelegate delegate) {
        int value = (date.year * 100 + date.month) * 100 + date.day;
        return value >= (delegate.minYear * 100 + delegate.minYearMonth) * 100 + delegate.minYearDay
                && value <= (delegate.maxYear * 100 + delegate.maxYearMonth) * 100 + delegate.maxYearDay;
    }

    /** Days before the 1st in the month's first row, for weeks starting on {@code weekStart} (1 Sunday, 2 Monday, 7 Saturday). */
    static int leadingDays(int year, int month, int weekStart) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return (c.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    /** Row (0-based) of the date's week within its month. */
    public static int getWeekIndex(CalendarDate date, int weekStart) {
        return (leadingDays(date.year, date.month, weekStart) + date.day - 1) / 7;
    }

    /** Week rows the month spans. */
    public static int getMonthRows(int year, int month, int weekStart) {
        return (leadingDays(year, month, weekStart) + getMaxDay(year, month) + 6) / 7;
    }

    /** The dates of a month page: the month's weeks, filled out with the days of the months around it. */
    public static List<CalendarDate> getMonthDates(int year, int month, CalendarViewDelegate delegate) {
        int lead = leadingDays(year, month, delegate.weekStart);
        int rows = getMonthRows(year, month, delegate.weekStart);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, 12, 0);
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarDate> dates = new ArrayList<>(rows * 7);
        for (int i = 0; i < rows * 7; i++) {
            CalendarDate date = new CalendarDate();
            date.year = c.get(Calendar.YEAR);
            date.month = c.get(Calendar.MONTH) + 1;
            date.day = c.get(Calendar.DAY_OF_MONTH);
            date.week = c.get(Calendar.DAY_OF_WEEK) - 1;
            date.isWeekend = date.week == 0 || date.week == 6;
            date.isCurrentMonth = date.year == year && date.month == month;
            date.isCurrentDay = date.equals(delegate.currentDate);
            CalendarDate scheme = delegate.schemeDates == null ? null : delegate.schemeDates.get(date.toString());
            if (scheme != null) {
                date.scheme = scheme.scheme;
                date.text = scheme.text;
            }
            dates.add(date);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
