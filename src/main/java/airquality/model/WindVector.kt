/*
 * Holds a wind direction and speed pair that Gson reads from the "direction" and "speed" keys.
 * toString, hashCode and equals are built over both values in that order.
 */
package airquality.model

import app.codec.strings.runtime.impl.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey

data class WindVector(
    @JsonKey("direction")
    val direction: Double,
    @JsonKey("speed")
    val speed: Double
) {
    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 192) + this.direction + decodeAndDecrypt(byteArrayOf(), 63) + this.speed + ")"
    }

    override fun hashCode(): Int {
        return (this.direction.hashCode() * 31) + this.speed.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WindVector) {
            return false
        }
        // Uses equals on Double rather than ==, so NaN matches NaN and 0.0 differs from -0.0, in
        // line with what hashCode produces.
        if (!this.direction.equals(other.direction)) {
            return false
        }
        return this.speed.equals(other.speed)
    }
}
