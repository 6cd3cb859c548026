package app.city.viewmodel2

import com.cxt.bdjyyb.MainLooper
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A sandbox of its own (its own instrumentation list): CityCache's static start fails (see below) and a class whose
// start failed stays failed; once another test (PlaceSearchTest) has loaded it, this search only meets the
// NoClassDefFoundError, not the IllegalArgumentException that stops it.
@Config(instrumentedPackages = ["app.city.repository"])
@RunWith(RobolectricTestRunner::class)
class CitySearchTest {

    @Test
    fun aSearchRunsAsFarAsTheHiddenCityDatabaseName() {
        val model = CityViewModel()
        val errors = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            model.search("北")
            MainLooper.runUntil(1000) { false }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }

        // The bundled list is opened through CityDatabase, whose Room name is hidden (empty): the city cache can't be
        // made, so the search never reaches its matching and no result is posted.
        assertNull(model.searchResults.value)
        val cause = errors.map { e -> generateSequence(e) { it.cause }.last() }
            .single { e -> e.stackTrace.any { it.className.startsWith("com.zalneren.database.CityDatabase") } }
        assertTrue(cause is IllegalArgumentException)
    }
}
