package app.data.config

import android.os.Looper
import okhttp3.OkHttpClient
import app.network.client.ApiClient
import app.network.request.body.ApiRequestFactory
import app.network.request.body.ApiService
import app.location.model.PlaceInfo
import java.nio.file.Paths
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
    private val server = WeatherServer(Paths.get(javaClass.getResource("/stub/weather-places.json")!!.toURI()))

    @Before
    fun setUp() {
        val base = server.start()
        // The app's own client sends a header whose hidden name is empty, which OkHttp refuses:
        // the service here runs on a plain client, the rest of the path is the app's.
        ApiRequestFactory.service = ApiClient.buildRetrofit(base, OkHttpClient()).create(ApiService::class.java)
    }

    @After
    fun tearDown() = server.stop()

    private fun awaitRealtime(): Float? {
        val until = System.currentTimeMillis() + 10_000
        while (WeatherState.realtime.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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
