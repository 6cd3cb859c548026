/*
 * Wraps one call to ApiService.getHourly as a suspend function of the service, so code that takes
 * such a function, like ApiRequestFactory.requestFlow, can run it.
 */
package app.network.request.body

import app.feature.data.remote.location.api.model.ApiResponse
import app.feature.data.remote.location.api.model.ApiResponse2
import app.weather.forecast.hourly.ForecastResult
import kotlin.coroutines.Continuation
import okhttp3.RequestBody

/** The request that [ApiService.getHourly] sends with [body]. */
class UploadBodyLambda(private val body: RequestBody, completion: Continuation<*>?) :
    suspend (ApiService) -> ApiResponse2<ApiResponse<ForecastResult?>> {
    /**
     * Sends the same body on each invocation.
     */
    override suspend fun invoke(api: ApiService): ApiResponse2<ApiResponse<ForecastResult?>> = api.getHourly(body)
}
