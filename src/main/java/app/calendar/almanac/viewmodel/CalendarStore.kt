/*
 * Keeps app-wide LiveData for today's date, a selected date and an almanac record; only today is
 * filled, once from the device clock on first access.
 */
package app.calendar.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import app.calendar.almanac.model.CalendarDate
import app.model2.ProgressRecord
import java.util.Calendar

object CalendarStore {

    val labels: ArrayList<String> = arrayListOf(*arrayOf())
    val today: MutableLiveData<CalendarDate> = MutableLiveData()
    val selected: MutableLiveData<CalendarDate> = MutableLiveData()
    val almanac: MutableLiveData<ProgressRecord> = MutableLiveData()

    init {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Month is stored 1-based, day of week 0-based starting with Sunday
        val month = calendar.get(Calendar.MONTH) + 1
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // LiveData.setValue must run on the main thread, so the first access to this object must
        // happen there.
        today.value = CalendarDate(year, month, dayOfMonth, dayOfWeek)
    }
}
