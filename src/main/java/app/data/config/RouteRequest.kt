/*
 * Builds a request body from the place's coordinates with force false, leaving RequestWarp's other
 * parameters at their defaults. It sends the body as a query and hands each response to a
 * RouteCollector until the flow completes.
 */
package app.data.config

import app.codec.string.cipher.core.decodeAndDecrypt
import app.warp.request.model.RequestWarp
import app.location.model.PlaceInfo
import app.network.request.body.ApiRequestFactory
import app.network.request.body.QueryBodyLambda

suspend fun routeRequest(info: PlaceInfo) {
    val requestBody = ApiRequestFactory.createRequestBody(
        RequestWarp(info.longitude, info.latitude, force = false),
        decodeAndDecrypt(byteArrayOf(), 230)
    )
    val flow = ApiRequestFactory.requestFlow(QueryBodyLambda(requestBody, null))
    flow.collect(RouteCollector())
}
