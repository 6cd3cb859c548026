// Stand-in for haibin CalendarView's month pager (not served): one page per month from the delegate's minimum month.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class MonthViewPager extends ViewPager {
    public final CalendarViewDelegate o00o0o0O;
    /** Set while the pages are rebuilt, so page changes are not taken as the user's. */
    public boolean ooOo0000;
    /** Set while a page change comes from a click, not a swipe. */
    public boolean o0Oo0ooo;
    public CalendarLayout oO000oOO;
    int monthCount;

    public MonthViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        o00o0o0O = delegate;
    }

    /** Recounts the months in the delegate's range. */
    public void ooO0OOoO() {
        monthCount = (o00o0o0O.maxYear - o00o0o0O.minYear) * 12 + o00o0o0O.maxYearMonth - o00o0o0O.minYearMonth + 1;
    }

    /** Lays the pager out again after the selected month changed. */
    public void o00o0o0O() {
        requestLayout();
    }
}
