/*
 * Gson maps the keypoint text, the nested minutely forecast and the Int primary into this record.
 */
package app.weather.forecast

import com.google.gson.annotations.SerializedName as JsonKey

data class PrecipitationResult(
    @JsonKey("forecast_keypoint") val forecastKeypoint: String,
    @JsonKey("minutely") val minutely: PrecipitationForecast,
    @JsonKey("primary") val primary: Int
)
