package app.data.config

import app.codec.string.cipher.core.decodeAndDecrypt
import app.warp.request.WarpRequest
import app.location.model.PlaceInfo
import app.network.request.body.ApiRequestFactory
import app.network.request.body.QueryBodyLambda

suspend fun routeRequest(info: PlaceInfo) {
    val requestBody = ApiRequestFactory.createRequestBody(
        WarpRequest(info.latitude, info.longitude, 0, false, 0L, 20),
        decodeAndDecrypt(byteArrayOf(), 230)
    )
    val flow = ApiRequestFactory.requestFlow(QueryBodyLambda(requestBody, null))
    flow.collect(RouteCollector())
}
