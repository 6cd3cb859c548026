/*
 * Gson payload holding only an optional app id, keyed "appid".
 */
package app.payload.model

import com.google.gson.annotations.SerializedName as JsonKey

data class AppIdHolder(
    @JsonKey("appid") val appId: String?,
)
