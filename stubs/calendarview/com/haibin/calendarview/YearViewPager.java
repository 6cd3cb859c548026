// Stand-in for haibin CalendarView's year pager (not served): the year picker is never opened, so it makes no pages.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class YearViewPager extends ViewPager {
    /** Set while the pages are rebuilt. */
    public boolean O0000_4;

    public YearViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
    }

    /** Called after the range changed: no pages to remake. */
    public void ooO0OOoO() {
    }
}
