// Stand-in for haibin CalendarView's page event channel (not served): the first date of the month page last shown.
package app.calendar.monthpager;

import androidx.lifecycle.MutableLiveData;

public final class CalendarBus {
    public static final MutableLiveData<CalendarDate> shownMonth = new MutableLiveData<>();

    private CalendarBus() {
    }

    public static void post(CalendarDate date) {
        shownMonth.postValue(date);
    }
}
