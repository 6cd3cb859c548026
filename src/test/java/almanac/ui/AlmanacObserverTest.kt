/*
 * Feeds one ProgressRecord for 3 May 2024 to an AlmanacObserver bound to a CalendarFragment, whose
 * binding is built by hand over an inflated layout. onChanged runs inside runCatching, and the
 * test expects it to throw from inside LunarCalendar. The steps before that point must already
 * have run: the shared app LiveData holds the month and day, and the status and description views
 * show the record's text and week number.
 */
package almanac.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.binding.main.layout.NestedScrollLayoutBinding
import app.db.DatabaseHolder
import app.model2.ProgressRecord
import app.model3.AlmanacSummary
import com.cxt.bdjyyb.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlmanacObserverTest {

    @Test
    fun chosenDayFillsTheAlmanacUpToTheEmptiedLunarTables() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.pwn, null)
        // The page's binding is built directly: the mapper's layout tag is a hidden string.
        val host = CalendarFragment().apply { binding = NestedScrollLayoutBinding(null, root) }
        // Only the year, month and day are set; the other calendar fields keep the current time,
        // and none of the fields read below depend on them.
        val day = Calendar.getInstance().apply { set(2024, Calendar.MAY, 3) }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6. For 3 May
        // 2024, a Friday, that is 6 - 1 = 5.
        val record = ProgressRecord(2024, 5, 3, day.get(Calendar.DAY_OF_WEEK) - 1, "", "", "festival", day.timeInMillis)

        // runCatching keeps the exception, so the asserts can check both what was set before it
        // and where it was thrown. stop is null if nothing was thrown, and the !! below then fails
        // the test.
        val stop = runCatching { AlmanacObserver(host, LunarCalendar()).onChanged(record) }.exceptionOrNull()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AlmanacSummary(5, 3), DatabaseHolder.appLiveData.value)
        assertEquals("festival", host.binding.statusView.text.toString())
        assertEquals(View.VISIBLE, host.binding.statusView.visibility)
        // The week number is read from the same Calendar, so the expected text follows the test's
        // default locale.
        assertEquals("第" + day.get(Calendar.WEEK_OF_YEAR), host.binding.descriptionView.text.toString())
        // The lunar conversion is where the first commit's emptied tables stop the page.
        assertTrue(stop!!.stackTrace.first { it.className.startsWith("almanac.") }.className == LunarCalendar::class.java.name)
    }
}
