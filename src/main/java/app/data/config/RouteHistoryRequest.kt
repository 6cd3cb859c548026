/*
 * Builds a request body from the place's longitude and latitude, with 24 and force false, and
 * sends it as an upload body. Every emitted response goes to a HistoryCollector, and the call
 * suspends until the flow completes.
 */
package app.data.config

import app.codec.string.cipher.core.decodeAndDecrypt
import app.warp.request.model.RequestWarp
import app.location.model.PlaceInfo
import app.network.request.body.ApiRequestFactory
import app.network.request.body.UploadBodyLambda

suspend fun routeHistoryRequest(info: PlaceInfo) {
    val requestBody = ApiRequestFactory.createRequestBody(
        RequestWarp(info.longitude, info.latitude, 24, false),
        decodeAndDecrypt(byteArrayOf(), 210)
    )
    val flow = ApiRequestFactory.requestFlow(UploadBodyLambda(requestBody, null))
    flow.collect(HistoryCollector())
}
