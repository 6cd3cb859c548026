/*
 * Pairs an optional realtime weather object with an integer under the key primary, compared and
 * hashed by value.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey

class PrimaryRealtime(
    @field:JsonKey("realtime")
    val realtime: RealtimeWeather?,
    @field:JsonKey("primary")
    private val primary: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryRealtime) return false
        if (realtime != other.realtime) return false
        if (primary != other.primary) return false
        return true
    }

    override fun hashCode(): Int {
        // A null realtime contributes 0; for example, null with primary = 2 hashes to 31 * 0 + 2 =
        // 2.
        var result = realtime?.hashCode() ?: 0
        result = 31 * result + primary
        return result
    }

    override fun toString(): String {
        return StringCipher.decodeAndDecrypt(byteArrayOf(), 171) + realtime +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 202) + primary + ")"
    }
}
