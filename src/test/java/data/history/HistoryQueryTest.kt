package data.history

import android.os.Looper
import app.db.DatabaseHolder
import app.model3.AlmanacSummary
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryQueryTest {

    @Test
    fun theChosenDayIsLookedUpAsFarAsTheHiddenDatabaseName() {
        val model = PageViewModel()

        // The almanac publishes the chosen day; the page's model queries the stored days for it.
        DatabaseHolder.appLiveData.value = AlmanacSummary(5, 3)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Room refuses the history database's hidden (empty) name, so no stored day is read and no event is listed.
        assertTrue(runCatching { DatabaseHolder.database.value }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(model.items.isEmpty())
        assertNull(model.liveData.value)
    }
}
