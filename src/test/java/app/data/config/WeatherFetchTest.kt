package app.data.config

import com.cxt.bdjyyb.MainLooper
import android.os.Looper
import app.location.model.PlaceInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class WeatherFetchTest {
    private lateinit var server: WeatherServer

    @Before
    fun setUp() {
        server = TestWeatherServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun awaitRealtime(): Float? {
        MainLooper.runUntil(10_000) { WeatherState.realtime.value != null }
        return WeatherState.realtime.value?.realtime?.temperature
    }

    @Test
    fun chosenPlaceGetsItsOwnWeatherAndAnUnknownPlaceNone() {
        WeatherChangeObserver.onChanged(PlaceInfo("Beijing", "Beijing", "110000", "Beijing", 116.407387, 39.904179))
        assertEquals(2.0f, awaitRealtime())

        WeatherState.realtime.value = null
        WeatherChangeObserver.onChanged(PlaceInfo("Shanghai", "Shanghai", "310000", "Shanghai", 121.473701, 31.230416))
        assertEquals(11.5f, awaitRealtime())

        WeatherState.realtime.value = null
        runBlocking { WeatherFetchJob(PlaceInfo("Nowhere", "", "", "", 10.0, 10.0)).fetch() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(WeatherState.realtime.value)
    }
}
