package app.weather.forecast

import app.json.core.annotations.JsonKey

data class PrecipitationResult(
    @JsonKey("forecast_keypoint") val forecastKeypoint: String,
    @JsonKey("minutely") val minutely: PrecipitationForecast,
    @JsonKey("primary") val primary: Int
)
