// Stand-in for haibin CalendarView's collapsing container (not served): a plain layout that does not fold.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        super(context);
    }

    public void selectPosition(int position) {
    }

    public void selectWeek(int week) {
    }
}
