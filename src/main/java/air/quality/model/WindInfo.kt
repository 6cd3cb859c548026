/*
 * Holds a wind direction and a private speed as doubles, with value equality over both.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class WindInfo(
    @field:JsonKey("direction")
    val direction: Double,
    @field:JsonKey("speed")
    private val speed: Double
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindInfo) return false
        // Double.compareTo is a total order: NaN equals NaN, and -0.0 sorts below 0.0, so those
        // two directions are unequal.
        if (direction.compareTo(other.direction) != 0) return false
        if (speed.compareTo(other.speed) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Double.hashCode folds the 64-bit pattern into an Int, which keeps it in step with the
        // compareTo checks.
        var result = direction.hashCode()
        result = 31 * result + speed.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 131) + direction +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 234) + speed + ")"
    }
}
