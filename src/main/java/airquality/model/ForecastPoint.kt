/*
 * Holds one forecast entry that Gson fills from JSON through SerializedName, which is imported as
 * JsonKey. The entry has numeric max, min, avg and probability values plus a date string.
 * toString, equals and hashCode all cover the same five fields in the same order. As a result, two
 * points built from identical JSON compare equal and produce the same hash.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec

/**
 * ForecastPoint
 *
 * 预测点模型，包含日期、概率、平均值、最高值、最低值等预测信息。
 */
class ForecastPoint {
    @JsonKey("max")
    private var max: Double = 0.0

    /**
     * Only probability and avg can be read from outside. Gson assigns every field by reflection,
     * so the private setters do not stop deserialization.
     */
    @JsonKey("probability")
    var probability: Double = 0.0
        private set

    @JsonKey("min")
    private var min: Double = 0.0

    @JsonKey("avg")
    var avg: Double = 0.0
        private set

    @JsonKey("date")
    private var date: String = ""

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), 198) + avg +
        StringDecoder.decode(byteArrayOf(), 65) + date +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 84) + max +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 102) + min +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 78) + probability + ")"

    /**
     * Checks whether two objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastPoint) return false

        // An explicit equals call on Double uses boxed semantics: NaN matches NaN, while 0.0 and
        // -0.0 differ. This keeps equals consistent with the Double hash codes mixed in hashCode.
        if (!avg.equals(other.avg)) return false
        if (date != other.date) return false
        if (!max.equals(other.max)) return false
        if (!min.equals(other.min)) return false
        if (!probability.equals(other.probability)) return false
        return true
    }

    /**
     * Generates a hash code for the object.
     */
    override fun hashCode(): Int {
        var result = avg.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + min.hashCode()
        result = 31 * result + probability.hashCode()
        return result
    }
}
