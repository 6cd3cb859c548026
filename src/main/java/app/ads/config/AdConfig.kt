/*
 * Gson binding for ad interval settings: each property maps to the JSON key in its annotation, and
 * an absent key leaves the initializer value, such as null for highAdStyles.
 */
package app.ads.config

import app.codec.text.crypto.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey
import com.text.codec.runtime.StringDecoder

class AdConfig {
    @field:JsonKey("minInterval")
    var minInterval: String? = decodeAndDecrypt(byteArrayOf(), 34)

    @field:JsonKey("maxInterval")
    var maxInterval: String? = ""

    @field:JsonKey("highAdStyle")
    var highAdStyles: List<AdSettings.AdScene>? = null

    @field:JsonKey("highAdFas")
    var highAdFas: String = StringDecoder.decode(byteArrayOf(), 255)
}
