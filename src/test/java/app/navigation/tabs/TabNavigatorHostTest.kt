package app.navigation.tabs

import app.info.StatusResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabNavigatorHostTest {

    @Test
    fun withNoModuleNavigatorTheHostAnswersNoTabsAndAFailedLoad() {
        val host = TabNavigatorHost.instance
        var answer: StatusResult<List<Any>>? = null
        host.loadTabs { answer = it }

        assertEquals(StatusResult.error, answer!!.state)
        assertFalse(answer!!.isSuccess)
        assertNull(host.getTabFragment(0, "tab"))
        assertFalse(host.isTabAvailable())
    }
}
