/*
 * Gson payload pairing an optional app id with a required code.
 */
package app.payload.model

import com.google.gson.annotations.SerializedName as JsonKey

data class AppCredentials(
    @JsonKey("appid") val appId: String?,
    @JsonKey("code") val code: String,
)
