/*
 * Wraps one call to ApiService.getMinutely as a suspend function of the service, so code that
 * takes such a function, like ApiRequestFactory.requestFlow, can run it.
 */
package app.network.request.body

import app.feature.data.remote.location.api.model.ApiResponse
import app.feature.data.remote.location.api.model.ApiResponse2
import app.weather.forecast.PrecipitationResult
import kotlin.coroutines.Continuation
import okhttp3.RequestBody

/** The request that [ApiService.getMinutely] sends with [body]. */
class QueryBodyLambda(private val body: RequestBody, completion: Continuation<*>?) :
    suspend (ApiService) -> ApiResponse2<ApiResponse<PrecipitationResult?>> {
    /**
     * Sends the same body on each invocation.
     */
    override suspend fun invoke(api: ApiService): ApiResponse2<ApiResponse<PrecipitationResult?>> = api.getMinutely(body)
}
