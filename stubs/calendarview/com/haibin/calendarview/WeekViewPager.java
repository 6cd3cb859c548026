// Stand-in for haibin CalendarView's week pager (not served): kept folded away (the month pager shows the dates), so it makes no pages.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.calendar.monthpager.CalendarDate;

public class WeekViewPager extends ViewPager {
    public final CalendarViewDelegate o00o0o0O;
    /** Set while the pages are rebuilt. */
    public boolean ooOo0000;
    /** Set while a page change comes from a click, not a swipe. */
    public boolean oOooo00o;
    public CalendarLayout o00o00;

    public WeekViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        o00o0o0O = delegate;
    }

    /** Called after the range changed: no pages to remake. */
    public void ooO0OOoO() {
    }

    /** Called to show the date's week: no week is shown. */
    public void O0000(CalendarDate date, boolean smoothScroll) {
    }
}
