/*
 * Holds one timed wind reading with speed, datetime and direction, filled by Gson from the
 * matching JSON keys.
 */
package app.weather.forecast.hourly

import com.textcodec.runtime.decoder.StringDecoder
import app.codec.strings.runtime.impl.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey

data class WindReading(
    @JsonKey("speed")
    val speed: Double,
    @JsonKey("datetime")
    private val datetime: String,
    @JsonKey("direction")
    private val direction: Double
) {
    override fun toString(): String {
        // Prints datetime, then direction, then speed, which differs from the constructor order
        // that puts speed first.
        return decodeAndDecrypt(byteArrayOf(), 27) + this.datetime + decodeAndDecrypt(byteArrayOf(), 86) + this.direction + StringDecoder.decode(byteArrayOf(), 72) + this.speed + ")"
    }

    override fun hashCode(): Int {
        // Hashes in the order datetime, direction, speed. Example: hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return (((this.datetime.hashCode() * 31) + this.direction.hashCode()) * 31) + this.speed.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindReading) {
            return false
        }
        if (this.datetime != other.datetime) {
            return false
        }
        // Double.equals treats NaN as equal to NaN, in line with hashCode.
        if (!this.direction.equals(other.direction)) {
            return false
        }
        return this.speed.equals(other.speed)
    }
}
