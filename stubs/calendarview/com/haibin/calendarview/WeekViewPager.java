// Stand-in for haibin CalendarView's week pager (not served): one page per week of the delegate's range.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

import app.calendar.monthpager.CalendarDate;

public class WeekViewPager extends ViewPager {
    public final CalendarViewDelegate o00o0o0O;
    /** Set while the pages are rebuilt. */
    public boolean ooOo0000;
    /** Set while a page change comes from a click, not a swipe. */
    public boolean oOooo00o;
    public CalendarLayout o00o00;
    int weekCount;
    CalendarDate shownDate;

    public WeekViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        o00o0o0O = delegate;
    }

    /** Recounts the weeks in the delegate's range. */
    public void ooO0OOoO() {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(o00o0o0O.minYear, o00o0o0O.minYearMonth - 1, o00o0o0O.minYearDay, 12, 0);
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(o00o0o0O.maxYear, o00o0o0O.maxYearMonth - 1, o00o0o0O.maxYearDay, 12, 0);
        long days = (to.getTimeInMillis() - from.getTimeInMillis()) / (24L * 60 * 60 * 1000) + 1;
        weekCount = (int) ((days + 6) / 7);
    }

    /** Shows the week that holds the date. */
    public void O0000(CalendarDate date, boolean smoothScroll) {
        shownDate = date;
    }
}
