/*
 * Pairs a timestamp with a label and a code, comparing and hashing by those three values only,
 * while toString prints them after decoded labels.
 */
package weather.forecast.daily

import com.app.text.codec.StringDecoder
import weather.common.text.cipher.impl.StringCipher
import java.util.Date

class ForecastStamp(
    val recordedAt: Date = Date(),
    val label: String = "",
    val code: Int = 0,
) {
    /**
     * counter is mutable and left out of equals and hashCode, so updating it never changes a
     * stamp's equality or hash.
     */
    var counter: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastStamp) return false

        if (recordedAt != other.recordedAt) return false
        if (label != other.label) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recordedAt.hashCode()
        result = 31 * result  + label.hashCode()
        result = 31 * result  + code.hashCode()
        return result
    }

    // Field labels are kept encoded and decoded on each call.
    override fun toString(): String {
        return StringCipher.decode(byteArrayOf(), 133) + recordedAt +
            StringDecoder.decode(byteArrayOf(), 243) + label +
            StringCipher.decode(byteArrayOf(), 202) + code + ')'
    }
}
