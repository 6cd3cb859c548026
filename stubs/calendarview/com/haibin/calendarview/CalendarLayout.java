// Stand-in for haibin CalendarView's collapsing container (not served): remembers the selected cell and week row.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    int selectedPosition = -1;
    int selectedWeek = -1;

    public CalendarLayout(Context context) {
        super(context);
    }

    public void selectPosition(int position) {
        selectedPosition = position;
    }

    public void selectWeek(int week) {
        selectedWeek = week;
    }
}
