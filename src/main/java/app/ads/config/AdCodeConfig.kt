/*
 * Holds ad code ids and an SDK app id that Gson fills from JSON; each field starts as an empty
 * string, so a key absent from the JSON leaves it empty.
 */
package app.ads.config

import com.google.gson.annotations.SerializedName as JsonKey

class AdCodeConfig {
    @JsonKey("interstitialCodeId")
    var interstitialCodeId: String = ""
    @JsonKey("preAdCodeId")
    var preAdCodeId = ""
    @JsonKey("excitingAdCodeId")
    var excitingAdCodeId: String=""
    @JsonKey("bannerCodeId")
    var bannerCodeId: String=""
    @JsonKey("minAdCodeId")
    var minAdCodeId: String=""
    @JsonKey("sdkAppid")
    var sdkAppid: String=""
}
