package app.payload.model

import app.json.JsonKey

data class AppIdHolder(
    @JsonKey("appid") val appId: String?,
)
