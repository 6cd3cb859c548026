/*
 * Gson maps the top-level reply's "aqi" readings and untyped "pm25" list.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as O0000_2

data class AirQualityResponse(
    @O0000_2("aqi") val aqi: List<AqiReading>,
    @O0000_2("pm25") private val pm25: List<Any>,
)
