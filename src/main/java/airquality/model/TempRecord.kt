/*
 * Has the same fields as TempRange but is a separate type, so the two never compare equal because
 * equals requires a TempRecord. Gson writes avg, max, min and date directly despite the private
 * setter and private fields. Keys missing from the JSON keep their initializer values.
 */
package airquality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.strings.runtime.codec.StringDecoder
import app.codec.StringCodec

/**
 * TempRecord
 *
 * 温度记录模型。
 * 包含平均值、最高最低温度和对应日期。
 */
class TempRecord {
    @JsonKey("max")
    private var max: Double = 0.0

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
    override fun toString(): String = StringCodec.decodeAndDecrypt(byteArrayOf(), 93) + avg +
        StringCodec.decodeAndDecrypt(byteArrayOf(), 221) + date +
        StringDecoder.decode(byteArrayOf(), 55) + max +
        StringDecoder.decode(byteArrayOf(), 99) + min + ")"

    /**
     * Checks whether two objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempRecord) return false

        if (!avg.equals(other.avg)) return false
        if (date != other.date) return false
        if (!max.equals(other.max)) return false
        if (!min.equals(other.min)) return false
        return true
    }

    /**
     * Generates a hash code for the object.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash.
        // Swapping the max and min values therefore changes the result unless their hashes are the
        // same.
        var result = avg.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + min.hashCode()
        return result
    }
}
