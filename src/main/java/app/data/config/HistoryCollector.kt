/*
 * Collects forecast responses, posting each response's result to WeatherState.hourlyForecast and
 * then logging it. A null response, or one with a null result, posts null.
 */
package app.data.config

import app.fragment.Log2
import app.codec.string.cipher.core.decodeAndDecrypt
import app.feature.data.remote.location.api.model.ApiResponse
import app.weather.forecast.hourly.ForecastResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将响应中的结果发布到 WeatherState, 并记录日志.
 */
class HistoryCollector : FlowCollector<ApiResponse<ForecastResult?>?> {
    override suspend fun emit(value: ApiResponse<ForecastResult?>?) {
        val forecast = value?.result
        WeatherState.hourlyForecast.postValue(forecast)
        Log2.logWarning(decodeAndDecrypt(byteArrayOf(), 137) + forecast)
    }
}
