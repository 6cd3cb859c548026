/*
 * Turns each city result into per-day DailyForecast rows for the week chart and passes them to the
 * chart fragment's adapter. onChanged walks the daily list by index and reads the temperature,
 * humidity, wind, UV, hourly, AQI and sunshine lists at that same index. After building the rows,
 * it scans them for extremes and widens those into chart bounds. It sets the adapter's maximum and
 * minimum only when the range checks pass, but it always hands over the rows.
 */
package app.binding.generated

import airquality.model.CityResult
import androidx.lifecycle.Observer
import app.codec.DecodedAppender
import app.codec.decodeAndDecrypt
import app.fragment.Log2
import app.location.geo.Compass
import app.location.tracking.DateParser
import string.decode.StringDecoder
import weather.forecast.daily.DailyForecast
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The fragment is used only through its adapter, which receives both the bounds and the row list.
 */
class ChartDataObserver(@JvmField val chartView: WeekChartFragment) : Observer<CityResult?> {
    override fun onChanged(cityResult: CityResult?) {
        // A null result or null forecast data returns at once, so the adapter gets neither new
        // rows nor new bounds.
        val field = cityResult?.forecastData() ?: return
        val forecasts = mutableListOf<DailyForecast>()

        val daily = field.daily()
        val temp = field.temperature()
        val humidity = field.humidity().values()
        val wind = field.wind()
        val uv = field.uv()
        val hourly = field.hourly()
        val aqi = field.aqi().readings()
        val sunshine = field.sunshine()

        // Every parallel list must be at least as long as the daily list, or indexing it throws an
        // out-of-bounds exception.
        for (i in daily.indices) {
            val day = daily[i]
            val tempStats = temp[i]
            val hum = humidity[i]
            val wd = wind[i]

            val curDate = DateParser.parse(day.dateText())

            // roundToInt rounds ties toward positive infinity, so 12.5 becomes 13 and -2.5 becomes
            // -2.
            val min = tempStats.min().roundToInt()
            val max = tempStats.max().roundToInt()
            val avgHum = hum.reading().value().roundToInt()

            val wdd = Compass.toDirection(avgHum)

            val forecast = DailyForecast(curDate, day.condition(), min, max, wdd)

            forecast.setDateText(day.dateText())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = forecast.date.time
            forecast.setDayText(StringDecoder.lookup(day.condition()))
            forecast.setNightText(StringDecoder.lookup(day.condition()))
            forecast.setDayCondition(day.condition())
            forecast.setNightCondition(day.condition())
            forecast.setWindDirection(Compass.toDirection(hum.reading().value().roundToInt()))

            val windScaleValue = wd.detail().speed().toFloat()
            // Beaufort scale from wind speed
            val scale = when {
                windScaleValue < 0.3f -> 0
                windScaleValue < 1.6f -> 1
                windScaleValue < 3.4f -> 2
                windScaleValue < 5.5f -> 3
                windScaleValue < 8.0f -> 4
                windScaleValue < 10.8f -> 5
                windScaleValue < 13.9f -> 6
                windScaleValue < 17.2f -> 7
                windScaleValue < 20.8f -> 8
                windScaleValue < 24.5f -> 9
                windScaleValue < 28.5f -> 10
                windScaleValue < 32.7f -> 11
                else -> 12
            }
            forecast.setWindScale(scale)

            // The raw UV value is multiplied by 100 before rounding, so 0.456 becomes 45.6, then
            // 46, and is shown as "46%".
            val uvIndex = (uv[i].value() * 100).roundToInt()
            forecast.setUvPercent("${uvIndex}%")
            val hourlyText = hourly[i].value().toString()
            forecast.setHourlyText(hourlyText)
            forecast.setAqi(aqi[i].value())
            val sunshineText = sunshine[i].value().toString()
            forecast.setSunshineText(sunshineText)
            forecast.setWindLabel(Compass.toLabel(wd.detail().direction().toFloat()))

            forecast.setAvgTemp(tempStats.avg().roundToInt())
            forecast.setHourlyLevel(hourly[i].level().roundToInt())
            // The value is rounded to one decimal place, half up, from the double's exact binary
            // value, so 3.14159 becomes 3.1.
            forecast.setHourlyValue(BigDecimal(hourly[i].value()).setScale(1, RoundingMode.HALF_UP).toDouble())
            forecast.setRawHumidity(hum.reading().value().roundToInt())

            forecasts += forecast
        }

        // The extremes start at opposite sentinels so that the first row replaces them. Ties also
        // replace, because the tests use <= and >=.
        var maxTemp = Int.MIN_VALUE
        var minTemp = Int.MAX_VALUE
        var maxHumidity = Int.MIN_VALUE
        var minHumidity = Int.MAX_VALUE
        for (forecast in forecasts) {
            if (maxTemp <= forecast.chartValue()) maxTemp = forecast.chartValue()
            if (minTemp >= forecast.chartValue()) minTemp = forecast.chartValue()
            if (maxHumidity <= forecast.chartValue()) maxHumidity = forecast.chartValue()
            if (minHumidity >= forecast.chartValue()) minHumidity = forecast.chartValue()
        }
        val builder = StringBuilder()
        // Builds one debug line that records all four extremes.
        DecodedAppender.appendDecoded(byteArrayOf(), 78, builder, maxTemp)
        DecodedAppender.appendDecoded(byteArrayOf(), 151, builder, minTemp)
        DecodedAppender.appendDecodedPart(byteArrayOf(), 143, builder, maxHumidity)
        DecodedAppender.appendDecodedPart(byteArrayOf(), 66, builder, minHumidity)
        Log2.logDebug(builder.append(decodeAndDecrypt(byteArrayOf(), 236)).toString())
        val adapter = chartView.getAdapter()
        // The values are padded before the checks. Extremes of 30 and 10 give an upper bound of 80
        // and a lower bound of -10. With no rows, lowerBound stays far above maxTemp, so the outer
        // else branch logs and no bounds are set.
        maxTemp += 50
        val lowerBound = minHumidity - 20
        maxHumidity += 50
        minHumidity--
        // The range is applied only when both ranges are valid; otherwise it is logged
        if (lowerBound != Int.MAX_VALUE && maxTemp != Int.MIN_VALUE && lowerBound != maxTemp && lowerBound <= maxTemp) {
            if (minHumidity != Int.MAX_VALUE && maxHumidity != Int.MIN_VALUE && minHumidity != maxHumidity && minHumidity <= maxHumidity) {
                // Only this branch writes bounds, and it uses the padded maxTemp and lowerBound.
                adapter.maxValue = maxTemp
                adapter.minValue = lowerBound
            } else {
                val builder1 = StringBuilder()
                DecodedAppender.appendDecodedPart(byteArrayOf(), 214, builder1, minHumidity)
                Log2.logDebug(builder1.append(decodeAndDecrypt(byteArrayOf(), 172)).append(maxHumidity).toString())
            }
        } else {
            val builder1 = StringBuilder()
            DecodedAppender.appendDecodedPart(byteArrayOf(), 114, builder1, lowerBound)
            Log2.logDebug(builder1.append(decodeAndDecrypt(byteArrayOf(), 2)).append(lowerBound).toString())
        }
        // The rows are delivered even when the range checks failed and only a log line was
        // written.
        chartView.getAdapter().setForecasts(forecasts)
    }
}
