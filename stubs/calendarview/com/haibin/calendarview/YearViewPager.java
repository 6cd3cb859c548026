// Stand-in for haibin CalendarView's year pager (not served): one page per year of the delegate's range.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class YearViewPager extends ViewPager {
    private final CalendarViewDelegate delegate;
    /** Set while the pages are rebuilt. */
    public boolean O0000_4;
    int yearCount;

    public YearViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        this.delegate = delegate;
    }

    /** Recounts the years in the delegate's range. */
    public void ooO0OOoO() {
        yearCount = delegate.maxYear - delegate.minYear + 1;
    }
}
