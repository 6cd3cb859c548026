package app.feature.data.remote.location.api.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Common envelope of the API responses; [result] holds the payload.
 */
class ApiResponse<T>(
    @JsonKey("status")
    private val status: String = "",
    @JsonKey("apiVersion")
    private val apiVersion: String = "",
    @JsonKey("apiStatus")
    private val apiStatus: String = "",
    @JsonKey("lang")
    private val lang: String = "",
    @JsonKey("unit")
    val unit: String = "",
    @JsonKey("")
    private val code: Int = 0,
    @JsonKey("timeZone")
    private val timeZone: String = "",
    @JsonKey("serverTime")
    private val serverTime: Long = 0L,
    @JsonKey("location")
    private val location: FloatArray = floatArrayOf(0F, 0F),
    @JsonKey("result")
    var result: T? = null,
)
