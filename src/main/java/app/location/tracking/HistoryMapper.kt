/*
 * Converts an hourly forecast's parallel series into ForecastStamp values, one per weather entry
 * and in the same order. Each stamp takes its time from the weather entry, plus the sky value, a
 * rounded temperature and a rounded air-quality index.
 */
package app.location.tracking

import weather.forecast.daily.ForecastStamp
import app.weather.forecast.hourly.Hourly
import com.codec.runtime.text.StringDecoder
import java.math.BigDecimal
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

object HistoryMapper {

    private val forecastDateHourFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 208))
    private val forecastDateFormat = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 104))

    @JvmStatic
    fun mapRecords(hourly: Hourly): List<ForecastStamp> {
        val list = mutableListOf<ForecastStamp>()
        val weatherList = hourly.skycon
        val temperatureList = hourly.temperature
        val windList = hourly.wind
        val airQualityList = hourly.airQuality.aqi
        val precipitationList = hourly.precipitation

        // The weather list's indices drive every lookup, so each other series must have at least
        // as many entries, or indexing throws.
        for (i in weatherList.indices) {
            val weather = weatherList[i]
            val wind = windList[i]
            val temperature = temperatureList[i]
            val precipitation = precipitationList[i]
            // An unparseable datetime becomes the current time, via DateParser's fallback.
            val date = DateParser.parse(weather.datetime)
            // roundToInt rounds ties upward, e.g. an index of 42.5 becomes 43.
            val airQuality = airQualityList[i].value.chn.roundToInt()
            val stamp = ForecastStamp(
                date,
                weather.value,
                temperature.value.roundToInt()
            )
            // These values are read but not kept on the stamp
            wind.speed.roundToInt()
            // The rounded air-quality index is stored in the stamp's counter field.
            stamp.counter = airQuality
            precipitation.datetime
            BigDecimal(precipitation.value)
                .setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
            list.add(stamp)
        }
        return list
    }
}
