package airquality.model

import O0000.oO00O000.O0000.ooO0OOoO.O0000_2

data class AirQualityResponse(
    @O0000_2("aqi") val aqi: List<AqiReading>,
    @O0000_2("pm25") private val pm25: List<Any>,
)
