/*
 * Wraps one call to ApiService.getRealtime as a suspend function of the service, so code that
 * takes such a function, like ApiRequestFactory.requestFlow, can run it.
 */
package app.network.request.body

import app.feature.data.remote.location.api.model.ApiResponse
import app.feature.data.remote.location.api.model.ApiResponse2
import air.quality.model.PrimaryRealtime
import kotlin.coroutines.Continuation
import okhttp3.RequestBody

/** The request that [ApiService.getRealtime] sends with [body]. */
class FetchBodyLambda(private val body: RequestBody, completion: Continuation<*>?) :
    suspend (ApiService) -> ApiResponse2<ApiResponse<PrimaryRealtime?>> {
    /**
     * Sends the same body on each invocation.
     */
    override suspend fun invoke(api: ApiService): ApiResponse2<ApiResponse<PrimaryRealtime?>> = api.getRealtime(body)
}
