package app.data.config

import app.codec.string.cipher.core.decodeAndDecrypt
import app.warp.request.WarpRequest
import app.location.model.PlaceInfo
import app.network.request.body.ApiRequestFactory
import app.network.request.body.UploadBodyLambda

suspend fun routeHistoryRequest(info: PlaceInfo) {
    val requestBody = ApiRequestFactory.createRequestBody(
        WarpRequest(info.latitude, info.longitude, 24, false, 0L, 16),
        decodeAndDecrypt(byteArrayOf(), 210)
    )
    val flow = ApiRequestFactory.requestFlow(UploadBodyLambda(requestBody, null))
    flow.collect(HistoryCollector())
}
