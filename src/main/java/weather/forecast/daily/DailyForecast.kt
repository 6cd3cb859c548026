/*
 * Holds one day's forecast record: five constructor values set its identity, and Gson fills the
 * annotated mutable fields from the JSON keys named on each. Equality and hashing read only those
 * five values, so changing a JSON-backed field keeps a record's hash and leaves it findable in
 * hash-based collections.
 */
package weather.forecast.daily

import com.app.text.codec.StringDecoder
import weather.common.text.cipher.impl.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the default
 * cacheKey is the construction time, so two default-built records usually compare unequal.
 */
class DailyForecast(
    val cacheKey: Date = Date(),
    val loadedNames: String = "",
    val max: Int = 0,
    val spillDeferredC: Int = 0,
    val midAdPos: String = "",
) {
    /**
     * Gson matches the key string, not the property name, so the property can be renamed without
     * touching the JSON.
     */
    @JsonKey("rainValue")
    var spillDeferredE: Double = 0.0

    @JsonKey("rainRatio")
    var spillDeferredF: Int = 0

    @JsonKey("aqiValue")
    var spillDeferredH: Int  = 0

    @JsonKey("windLv")
    var home: Int = 0

    @JsonKey("tempAvg")
    var LoadCityCoroutine: Int = 0

    @JsonKey("windDirect")
    var powerConnected: CharSequence = ""

    @JsonKey("visibility")
    var spillDeferredD: CharSequence = ""

    @JsonKey("uv")
    var spillDeferredA: CharSequence = ""

    @JsonKey("water")
    var selfLaunchAd: CharSequence = ""

    @JsonKey("humidity")
    var spillText2: CharSequence = ""

    @JsonKey("airQuality")
    var spillDeferredI: CharSequence = ""

    @JsonKey("weatherCodeNight")
    var powerDisconnected: CharSequence = ""

    @JsonKey("weatherCode")
    var AppContext: CharSequence = ""

    @JsonKey("weatherName")
    var Level2: CharSequence = ""

    @JsonKey("weatherNameNight")
    var NativeAdPresenter: CharSequence = ""

    @JsonKey("day")
    var backgroundTime: CharSequence = ""

    /**
     * The annotated body fields are ignored here, so records that differ only in rain, wind or
     * weather values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyForecast) return false

        if (cacheKey != other.cacheKey) return false
        if (loadedNames != other.loadedNames) return false
        if (max != other.max) return false
        if (spillDeferredC != other.spillDeferredC) return false
        if (midAdPos != other.midAdPos) return false

        return true
    }

    /**
     * Folds the same five values as equals, in the same order, so equal records hash alike; a
     * field added to one method needs adding to the other.
     */
    override fun hashCode(): Int {
        var result = cacheKey.hashCode()
        result = 31 * result  + loadedNames.hashCode()
        result = 31 * result  + max
        result = 31 * result  + spillDeferredC
        result = 31 * result  + midAdPos.hashCode()
        return result
    }

    // Field labels are kept encoded and decoded on each call.
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 129) + cacheKey +
            StringDecoder.decode(byteArrayOf(), 130) + loadedNames +
            StringCipher.decode(byteArrayOf(), 175) + max +
            StringCipher.decode(byteArrayOf(), 248) + spillDeferredC +
            StringDecoder.decode(byteArrayOf(), 181) + midAdPos + ')'
    }
}
