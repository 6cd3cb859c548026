// Stand-in for the calendar widget's date cell (haibin CalendarView, not served), in the package its callers name.
package app.calendar.monthpager;

import java.util.Locale;

public class CalendarDate {
    public int year;
    public int month;
    public int day;
    public int week;
    /** Colour of the scheme marker set for this date, 0 for none. */
    public int scheme;
    /** Text of the scheme marker set for this date. */
    public String text;
    public boolean isCurrentMonth;
    public boolean isCurrentDay;
    public boolean isWeekend;
    public CalendarDate lunarDate;
    public String lunarLabel = "";
    public String solarLabel;
    public String festival;
    public String lunarFestival;

    /** Whether this date comes after {@code other}. */
    public boolean isAfter(CalendarDate other) {
        return other != null && hashCode() > other.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate c = (CalendarDate) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd: the key scheme dates are stored under. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
