// Stand-in for haibin CalendarView's shared state (the library is not served): range, today, selection and schemes.
package com.haibin.calendarview;

import java.util.Calendar;
import java.util.Map;

import app.calendar.monthpager.CalendarDate;

public class CalendarViewDelegate {
    public int minYear = 1900;
    public int minYearMonth = 1;
    public int minYearDay = 1;
    public int maxYear = 2099;
    public int maxYearMonth = 12;
    public int maxYearDay = 31;
    /** 1: weeks start on Sunday, 2: on Monday, 7: on Saturday. */
    public int weekStart = 1;
    /** Month pages' height: 0 all six rows, else each month's own rows. */
    public int mode = 0;
    /** Selection: 0 a single date (the default), else a range. */
    public int state = 0;
    /** Day selected on a month paged to: 0 its first day, else the day selected before. */
    public int selectMode = 0;
    /** Start of the range selected (range selection only). */
    public CalendarDate prevDate;
    public YearChangeListener yearChangeListener;
    /** Told when the shown month changes. */
    public CalendarView.oO000oOO_2 calendarViewListener;
    public CalendarDate currentDate;
    /** Index of the month page that holds today. */
    public int currentMonthViewItem;
    public CalendarDate selectedCalendar;
    public CalendarDate indexCalendar;
    public Object innerListener;
    public CalendarView.OnInnerDateSelectedListener calendarSelectListener;
    public Map<String, CalendarDate> schemeDates;
    Class<?> monthViewClass;

    CalendarViewDelegate() {
        currentDate = createCurrentDate();
        currentMonthViewItem = (currentDate.year - minYear) * 12 + currentDate.month - minYearMonth;
        selectedCalendar = createCurrentDate();
        indexCalendar = selectedCalendar;
    }

    public CalendarDate createCurrentDate() {
        Calendar now = Calendar.getInstance();
        CalendarDate date = new CalendarDate();
        date.year = now.get(Calendar.YEAR);
        date.month = now.get(Calendar.MONTH) + 1;
        date.day = now.get(Calendar.DAY_OF_MONTH);
        date.week = now.get(Calendar.DAY_OF_WEEK) - 1;
        date.isCurrentMonth = true;
        date.isCurrentDay = true;
        return date;
    }

    public interface YearChangeListener {
        void ooO0OOoO(int year);
    }

    public CalendarDate getMinDate() {
        return date(minYear, minYearMonth, minYearDay);
    }

    public CalendarDate getMaxDate() {
        return date(maxYear, maxYearMonth, maxYearDay);
    }

    private CalendarDate date(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.year = year;
        date.month = month;
        date.day = day;
        date.isCurrentMonth = year == currentDate.year && month == currentDate.month;
        date.isCurrentDay = date.equals(currentDate);
        return date;
    }

    /** Copies the scheme marker set for the selected date onto it, or clears it. */
    public void refreshSelectedScheme() {
        if (selectedCalendar == null) {
            return;
        }
        CalendarDate scheme = schemeDates == null ? null : schemeDates.get(selectedCalendar.toString());
        selectedCalendar.scheme = scheme == null ? 0 : scheme.scheme;
        selectedCalendar.text = scheme == null ? null : scheme.text;
    }

    boolean isInRange(CalendarDate date) {
        int value = (date.year * 100 + date.month) * 100 + date.day;
        return value >= (minYear * 100 + minYearMonth) * 100 + minYearDay
                && value <= (maxYear * 100 + maxYearMonth) * 100 + maxYearDay;
    }
}
