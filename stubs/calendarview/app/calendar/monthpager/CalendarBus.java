// Stand-in for haibin CalendarView's page event channel (not served): nothing in the app listens to it.
package app.calendar.monthpager;

public final class CalendarBus {
    private CalendarBus() {
    }

    public static void post(CalendarDate date) {
    }
}
