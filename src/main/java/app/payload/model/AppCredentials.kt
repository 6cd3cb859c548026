package app.payload.model

import app.json.JsonKey

data class AppCredentials(
    @JsonKey("appid") val appId: String?,
    @JsonKey("code") val code: String,
)
