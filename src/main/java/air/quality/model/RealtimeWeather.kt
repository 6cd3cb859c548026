/*
 * Gson fills this immutable record from one realtime weather JSON object. Each JsonKey annotation
 * maps a snake_case or shortened key, such as apparent_temperature or dswrf, onto a Kotlin
 * property name.
 */
package air.quality.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Nested values are read as AirQualityReport, ComfortUvReport, LocalWrapper and WindInfo, while
 * skycon and status are kept as raw strings.
 */
data class RealtimeWeather(
    @JsonKey("air_quality") val airQuality: AirQualityReport,
    @JsonKey("apparent_temperature") val apparentTemperature: Double,
    @JsonKey("cloudrate") val cloudRate: Float,
    @JsonKey("dswrf") val downwardRadiation: Double,
    @JsonKey("humidity") val humidity: Double,
    @JsonKey("life_index") val lifeIndex: ComfortUvReport,
    @JsonKey("precipitation") val precipitation: LocalWrapper,
    @JsonKey("pressure") val pressure: Double,
    @JsonKey("skycon") val skycon: String,
    @JsonKey("status") val status: String,
    @JsonKey("temperature") val temperature: Float,
    @JsonKey("visibility") val visibility: Double,
    @JsonKey("wind") val wind: WindInfo
)
