/*
 * Requests realtime data for one place and publishes each result to WeatherState.realtime. The
 * place's longitude and latitude go into a RequestWarp, which ApiRequestFactory turns into a
 * request body wrapped by FetchBodyLambda, and the resulting flow is collected until it completes.
 */
package app.data.config

import air.quality.model.PrimaryRealtime
import app.codec.decodeAndDecrypt
import app.fragment.Log2
import app.location.model.PlaceInfo
import app.network.request.body.ApiRequestFactory
import app.network.request.body.FetchBodyLambda
import app.warp.request.model.RequestWarp
import app.feature.data.remote.location.api.model.ApiResponse
import com.strings.runtime.codec.StringDecoder

class WeatherFetchJob(val placeInfo: PlaceInfo) {
    suspend fun fetch() {
        ApiRequestFactory
            .requestFlow(
                FetchBodyLambda(
                    ApiRequestFactory.createRequestBody(
                        RequestWarp(placeInfo.longitude, placeInfo.latitude,
                            0, false,
                            0L
                        ),
                        decodeAndDecrypt(byteArrayOf(), 0x7f)
                    ),
                    null
                )
            )
            .collect { response: ApiResponse<PrimaryRealtime?>? ->
                val realtime = response?.result
                // postValue lets this run from the IO scope's background threads; a null response
                // or result is posted as null and replaces the previous value.
                WeatherState.realtime.postValue(realtime)
                Log2.logWarning(StringDecoder.decode(byteArrayOf(), 0xed) + response?.unit + " " + realtime)
            }
    }
}
