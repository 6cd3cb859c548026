package app.location.tracking

import app.ui.util.GsonHolder
import app.weather.forecast.hourly.ForecastResult
import com.google.gson.JsonParser
import java.io.InputStreamReader
import org.junit.Assert.assertEquals
import org.junit.Test

class HistoryMapperTest {
    @Test
    fun hourlyForecastFromTheServerMapsToOneStampAnHour() {
        val places = JsonParser.parseReader(InputStreamReader(javaClass.getResourceAsStream("/stub/weather-places.json")!!))
        val hourlyJson = places.asJsonObject.getAsJsonArray("places")[0].asJsonObject.get("hourly")
        val hourly = GsonHolder.gson.fromJson(hourlyJson, ForecastResult::class.java).hourly!!

        val stamps = HistoryMapper.mapRecords(hourly)

        assertEquals(listOf("CLEAR_DAY", "CLOUDY"), stamps.map { it.label })
        assertEquals(listOf(2, 3), stamps.map { it.code })
        assertEquals(listOf(50, 101), stamps.map { it.counter })
    }
}
