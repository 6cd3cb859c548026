package app.calendar.monthpager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.app.Activity
import android.os.Looper
import app.calendar.listener.DayCellView
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonthPagingTest {

    @Test
    fun pagingToTheNextMonthSelectsItsFirstDayAndDrawsItsCells() {
        // The almanac's CSCalendarView inflates its layout through data binding (hidden tag), so the calendar it holds
        // is built here with the app's own month view; the pager follows pages through the app's MonthPageListener.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CalendarView(activity)
        view.setMonthView(DayCellView::class.java)
        val pager = view.O0000_4
        val delegate = view.ooOo0000
        val today = delegate.currentDate
        val next = CalendarDate().apply {
            year = if (today.month == 12) today.year + 1 else today.year
            month = if (today.month == 12) 1 else today.month + 1
            day = 1
        }
        // A marked day of that month (a holiday, as CSCalendarView marks them)
        val marked = CalendarDate().apply { year = next.year; month = next.month; day = 10; scheme = Color.RED; text = "休" }
        view.setSchemeDate(mapOf(marked.toString() to marked))
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        pager.currentItem = pager.currentItem + 1
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(next, delegate.selectedCalendar)
        assertEquals(next, delegate.indexCalendar)
        val page = pager.findViewWithTag<DayCellView>(pager.currentItem)
        assertEquals(page.indexOf(next), page.selectedIndex)
        assertTrue(page.items.all { CalendarUtil.isInRange(it, delegate) })
        // The marked day shows its mark's text in a badge; the selected plain day (no mark text) draws none.
        val drawn = mutableListOf<String>()
        page.draw(object : Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
            }
        })
        assertTrue("休" in drawn)

        pager.currentItem = pager.currentItem - 2
        assertEquals(if (today.month == 1) 12 else today.month - 1, delegate.selectedCalendar.month)

        // Selecting a date (as CSCalendarView does for the stored day and its back-to-today button) selects that date
        // on its month's page, whether the page changes or not
        view.O0000(marked.year, marked.month, marked.day)
        assertEquals(marked, delegate.selectedCalendar)
        val shown = pager.findViewWithTag<DayCellView>(pager.currentItem)
        assertEquals(shown.indexOf(marked), shown.selectedIndex)
        val later = CalendarDate().apply { year = next.year; month = next.month; day = 20 }
        view.O0000(later.year, later.month, later.day)
        assertEquals(shown.indexOf(later), shown.selectedIndex)
    }
}
