/*
 * Holds the CSCalendarView passed to its constructor and implements a CalendarView callback
 * interface without declaring any methods of its own.
 */
package app.calendar.listener;

import com.selradex.chartui.weight.CSCalendarView;
import com.haibin.calendarview.CalendarView;

public final class CalendarViewListener implements CalendarView.oO000oOO_2 {

    /**
     * Set once in the constructor and never reassigned.
     */
    public final CSCalendarView calendarView;

    public CalendarViewListener(CSCalendarView calendarView) {
        this.calendarView = calendarView;
    }
}
