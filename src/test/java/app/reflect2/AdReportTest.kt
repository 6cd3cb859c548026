package app.reflect2

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** Calls by name, as the start-up's reflection helper makes them. */
class AdReportTest {
    @Test
    fun aCallWithArgumentsReachesTheOverloadThatTakesThem() {
        assertEquals("ABC", AdReport.wrap("abc").call("toUpperCase", arrayOf<Any?>(Locale.ROOT)).target)
    }
}
