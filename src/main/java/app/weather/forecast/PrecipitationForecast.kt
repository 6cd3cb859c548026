/*
 * Gson maps one minutely precipitation JSON object into this record of text fields and three Float
 * series.
 */
package app.weather.forecast

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The three lists are independent, so their entries can only be paired by position.
 */
data class PrecipitationForecast(
    @JsonKey("datasource") val datasource: String,
    @JsonKey("description") val description: String,
    @JsonKey("precipitation") val precipitation: List<Float>,
    @JsonKey("precipitation_2h") val precipitation2h: List<Float>,
    @JsonKey("probability") val probability: List<Float>,
    @JsonKey("status") val status: String
)
