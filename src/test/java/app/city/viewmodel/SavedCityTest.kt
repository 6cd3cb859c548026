/*
 * Follows the saved-city paths of the city screens into the database and the chosen place. Storing
 * a city from fetched weather and deleting a saved row both run against an in-memory Room database
 * that fails while creating its tables, so each test checks the exception's stack for the DAO call
 * it reached. The last test chooses a listed city, which becomes ConfigRepository's place, then
 * removes its row from the adapter.
 */
package app.city.viewmodel

import airquality.model.ForecastWrapper
import android.database.sqlite.SQLiteException
import androidx.room.Room
import android.os.Looper
import android.view.View
import app.data.config.ConfigRepository
import app.data.config.WeatherState
import app.data.entity.CityInfo
import app.location.model.PlaceInfo
import com.google.gson.Gson
import com.zalneren.database.ContentDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class SavedCityTest {

    @Test
    fun weatherOfAChosenPlaceIsStoredAsASavedCityUpToTheHiddenTableSql() {
        val viewModel = CityViewModel()
        // The view model reads the shared weather state rather than a copy of its own.
        assertSame(WeatherState.forecastWrapper, viewModel.weatherState)
        // The saved-city database is opened by a hidden name nothing builds: an in-memory one stands in for it.
        ContentDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase::class.java)
            .allowMainThreadQueries().build()
        // One day of forecast is enough to build a city; meta gives the weather its place.
        val weather = Gson().fromJson(
            """{"daily": {"temperature": [{"min": 1.4, "max": 7.6}], "skycon": [{"date": "2026-12-15", "value": "CLOUDY"}]}}""",
            ForecastWrapper::class.java
        ).apply { meta = PlaceInfo("Beijing", "Beijing", "110000", "Beijing", 116.407387, 39.904179) }

        val stop = runCatching {
            runBlocking {
                // Calls the suspend function in its compiled form, passing the continuation
                // explicitly; a suspended marker or a result goes back to runBlocking.
                suspendCoroutineUninterceptedOrReturn { c: Continuation<Any?> ->
                    CityViewModel.updateCityFromWeather(viewModel, weather, c)
                }
            }
        }.exceptionOrNull()
        // Cleared before the assertions, so a failing check does not leave this database as the
        // shared instance for later tests.
        ContentDatabase.instance = null
        // The city reaches the DAO's insert, which opens the database: its tables are created by hidden SQL ("" here).
        assertTrue(stop is SQLiteException)
        // Each frame as class.method, so the checks below can match prefixes and suffixes.
        val frames = stop!!.stackTrace.map { it.className + "." + it.methodName }
        assertTrue(frames.any { it.startsWith("app.city.dao.RouteFactory.insertCity") })
        assertTrue(frames.any { it.startsWith("com.zalneren.database.ContentDatabase_Impl") && it.endsWith("createAllTables") })
    }

    @Test
    fun removingASavedCityReachesTheDeleteUpToTheHiddenTableSql() {
        ContentDatabase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase::class.java)
            .allowMainThreadQueries().build()
        // What the saved list's remove button runs (ChildClickListener → updateItem): the row is deleted first.
        val stop = runCatching {
            // Row id 7 at list position 0; the delete comes before any change to the list.
            runBlocking { CityViewModel().updateItem(CityInfo(7L, "Hangzhou", "Zhejiang", "Hangzhou", "330100", 120.15507, 30.274085), 0) }
        }.exceptionOrNull()
        ContentDatabase.instance = null
        assertTrue(stop is SQLiteException)
        val frames = stop!!.stackTrace.map { it.className + "." + it.methodName }
        assertTrue(frames.any { it.startsWith("app.city.dao.RouteFactory.deleteCity") })
    }

    @Test
    fun choosingASavedCityMakesItThePlaceAndRemovingItTakesItsRowOut() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = SelectionFragment()
        // The adapter holds one city, so position 0 below is that city.
        fragment.adapter.setList(listOf(CityInfo(1L, "Hangzhou", "Zhejiang", "Hangzhou", "330100", 120.15507, 30.274085)))

        // The screen isn't hosted (its layout's binding tag is hidden), so closing it after the choice fails.
        runCatching { ItemClickListener(fragment).onItemClick(fragment.adapter, View(app), 0) }
        // Delivers the place posted by the click before it is read back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaceInfo("Hangzhou", "Zhejiang", "Hangzhou", "330100", 120.15507, 30.274085), ConfigRepository.liveData.value)

        // Position 0 is the only row, so the adapter ends empty.
        RemovalObserver(fragment).onChanged(0)
        assertEquals(0, fragment.adapter.data.size)
    }
}
