/*
 * Pairs a daily payload and a primary integer from JSON with a PlaceInfo that is assigned
 * separately. Only daily and primary take part in toString, equals and hashCode.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec
import app.location.model.PlaceInfo

/**
 * ForecastWrapper
 *
 * 预测包装模型。
 */
class ForecastWrapper {
    /**
     * Left out of equals and hashCode. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meta: PlaceInfo

    @JsonKey("daily")
    var daily: WeatherResponse? = null
        private set

    @JsonKey("primary")
    private var primary: Int = 0

    override fun toString(): String = StringDecoder.decode(byteArrayOf(), 170) + daily +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 30) + primary + ')'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastWrapper) return false

        if (daily != other.daily) return false
        if (primary != other.primary) return false
        return true
    }

    override fun hashCode(): Int {
        // A null daily contributes 0 before primary is mixed in.
        var result = daily?.hashCode() ?: 0
        result = 31 * result + primary.hashCode()
        return result
    }
}
