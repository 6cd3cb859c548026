// Stand-in for haibin CalendarView's month pager (not served): one page per month from the delegate's minimum month,
// each page made from the delegate's month view class; the app's MonthPageListener follows the page changes.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.calendar.monthpager.CalendarUtil;
import app.calendar.monthpager.MonthPageListener;
import app.calendar.monthpager.MonthView;

public class MonthViewPager extends ViewPager {
    public final CalendarViewDelegate o00o0o0O;
    /** Set while the pages are rebuilt, so page changes are not taken as the user's. */
    public boolean ooOo0000;
    /** Set while a page change comes from a click, not a swipe. */
    public boolean o0Oo0ooo;
    public CalendarLayout oO000oOO;
    /** The week pager shown instead of this one when the calendar is folded. */
    public WeekViewPager oooO00oO;
    /** Heights of the shown month's previous month, the shown month and the next month. */
    public int oOooo00o;
    public int oOOOoO00;
    public int o00o00;
    int monthCount;

    public MonthViewPager(Context context, CalendarViewDelegate delegate) {
        super(context);
        o00o0o0O = delegate;
        setAdapter(new MonthAdapter());
        addOnPageChangeListener(new MonthPageListener(this));
    }

    /** Recounts the months in the delegate's range and makes the pages again. */
    public void ooO0OOoO() {
        monthCount = (o00o0o0O.maxYear - o00o0o0O.minYear) * 12 + o00o0o0O.maxYearMonth - o00o0o0O.minYearMonth + 1;
        getAdapter().notifyDataSetChanged();
    }

    /** Lays the pager out again after the selected month changed. */
    public void o00o0o0O() {
        requestLayout();
    }

    /** Works out the heights of the month shown and of the months either side of it. */
    public void ooOo0000(int year, int month) {
        int itemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        int prevYear = month == 1 ? year - 1 : year;
        int prevMonth = month == 1 ? 12 : month - 1;
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        oOooo00o = rows(prevYear, prevMonth) * itemHeight;
        oOOOoO00 = rows(year, month) * itemHeight;
        o00o00 = rows(nextYear, nextMonth) * itemHeight;
        if (o00o0o0O.mode != 0 && getLayoutParams() != null) {
            getLayoutParams().height = oOOOoO00;
            requestLayout();
        }
    }

    private int rows(int year, int month) {
        return o00o0o0O.mode == 0 ? 6 : CalendarUtil.getMonthRows(year, month, o00o0o0O.weekStart);
    }

    class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return monthCount;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return ooOo0000 ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int index = position + o00o0o0O.minYearMonth - 1;
            View page;
            try {
                page = (View) o00o0o0O.monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException | RuntimeException e) {
                page = new View(getContext());
            }
            if (page instanceof MonthView) {
                ((MonthView) page).setup(o00o0o0O, o00o0o0O.minYear + index / 12, index % 12 + 1);
            }
            page.setTag(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
