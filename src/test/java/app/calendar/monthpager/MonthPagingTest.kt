package app.calendar.monthpager

import android.graphics.Bitmap
import android.graphics.Canvas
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
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val pager = view.O0000_4
        val delegate = view.ooOo0000
        val today = delegate.currentDate

        pager.currentItem = pager.currentItem + 1
        shadowOf(Looper.getMainLooper()).idle()

        val next = CalendarDate().apply {
            year = if (today.month == 12) today.year + 1 else today.year
            month = if (today.month == 12) 1 else today.month + 1
            day = 1
        }
        assertEquals(next, delegate.selectedCalendar)
        assertEquals(next, delegate.indexCalendar)
        val page = pager.findViewWithTag<DayCellView>(pager.currentItem)
        assertEquals(page.indexOf(next), page.selectedIndex)
        assertTrue(page.items.all { CalendarUtil.isInRange(it, delegate) })
        page.draw(Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)))

        pager.currentItem = pager.currentItem - 2
        assertEquals(if (today.month == 1) 12 else today.month - 1, delegate.selectedCalendar.month)
    }
}
