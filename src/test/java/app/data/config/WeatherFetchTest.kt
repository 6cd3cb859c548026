package app.data.config

import com.cxt.bdjyyb.MainLooper
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.fragment.ApplicationHolder
import app.location.model.PlaceInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.WeatherServer
import viewmodel.SpeechViewModel

@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = TestWeatherServer.start()
    }

    @After
    fun tearDown() {
        TestWeatherServer.stop(server)
        // The cards' start is process-wide: undo it, so later tests' place changes don't fetch from the stopped server.
        ConfigRepository.liveData.removeObserver(WeatherChangeObserver)
        WeatherState.fetching.set(false)
    }

    private fun awaitRealtime(temperature: Float): Float? {
        MainLooper.runUntil(10_000) { WeatherState.realtime.value?.realtime?.temperature == temperature }
        return WeatherState.realtime.value?.realtime?.temperature
    }

    @Test
    fun chosenPlaceGetsItsOwnWeatherAndAnUnknownPlaceNone() {
        // The weather cards' view model starts as the cards do (the start-up's StartupInitializer hands the app's code
        // its application), then a place is chosen as the city screens save it.
        ApplicationHolder.application = RuntimeEnvironment.getApplication()
        // Earlier tests leave their weather and a saved place, which the start would fetch beside the chosen one (a late
        // answer for it could come after the next place's): start from no weather and a saved place the server doesn't know.
        val nowhere = PlaceInfo("Nowhere", "", "", "", 10.0, 10.0)
        WeatherState.realtime.value = null
        ConfigRepository.saveConfig(nowhere)
        shadowOf(Looper.getMainLooper()).idle()
        SpeechViewModel().start(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

        ConfigRepository.saveConfig(PlaceInfo("Beijing", "Beijing", "110000", "Beijing", 116.407387, 39.904179))
        assertEquals(2.0f, awaitRealtime(2.0f))

        ConfigRepository.saveConfig(PlaceInfo("Shanghai", "Shanghai", "310000", "Shanghai", 121.473701, 31.230416))
        assertEquals(11.5f, awaitRealtime(11.5f))

        // The server knows no weather here: nothing is posted, the last place's weather stays.
        runBlocking { WeatherFetchJob(nowhere).fetch() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11.5f, WeatherState.realtime.value?.realtime?.temperature)
    }
}
