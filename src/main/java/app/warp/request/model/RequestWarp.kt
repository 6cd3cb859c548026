package app.warp.request.model

import com.google.gson.annotations.SerializedName as JsonKey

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
