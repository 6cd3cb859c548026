package app.warp.request.model

import app.serialization.json.annotation.JsonKey

/**
 * Warp请求数据模型
 */
data class RequestWarp(
    @JsonKey("longitude")
    val longitude: Double,
    @JsonKey("latitude")
    val latitude: Double,
    @JsonKey("steps")
    var steps: Int = 1,
    @JsonKey("force")
    val force: Boolean = false,
    @JsonKey("begin")
    var begin: Long = System.currentTimeMillis() / 1000,
)
