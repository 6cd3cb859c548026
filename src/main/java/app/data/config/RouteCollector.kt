/*
 * Collects precipitation responses, posting each response's result to
 * WeatherState.minutelyForecast and then logging it. A null response, or one with a null result,
 * also posts null.
 */
package app.data.config

import app.fragment.Log2
import app.codec.string.cipher.core.decodeAndDecrypt
import app.feature.data.remote.location.api.model.ApiResponse
import app.weather.forecast.PrecipitationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将响应中的结果发布到 WeatherState, 并记录日志.
 */
class RouteCollector : FlowCollector<ApiResponse<PrecipitationResult?>?> {
    override suspend fun emit(value: ApiResponse<PrecipitationResult?>?) {
        val precipitation = value?.result
        WeatherState.minutelyForecast.postValue(precipitation)
        Log2.logWarning(decodeAndDecrypt(byteArrayOf(), 146) + precipitation)
    }
}
