// Stand-in for haibin CalendarView's inner selection listener (not served): told of a date picked in the month or week view.
package app.calendar.monthpager;

public interface InnerDateSelectedListener {
    void onMonthDateSelected(CalendarDate calendar, boolean isClick);

    void onWeekDateSelected(CalendarDate calendar, boolean isClick);
}
