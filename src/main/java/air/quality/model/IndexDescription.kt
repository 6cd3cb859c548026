/*
 * Pairs a text description, read from the JSON key desc rather than description, with a private
 * float index. Both fields take part in equality and hashing.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class IndexDescription(
    @field:JsonKey("desc")
    val description: String,
    @field:JsonKey("index")
    private val index: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexDescription) return false
        if (description != other.description) return false
        // compareTo makes NaN indices compare equal, which matches Float.hashCode giving every NaN
        // the same hash; 0.0f and -0.0f stay unequal.
        if (index.compareTo(other.index) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return StringCipher.decodeAndDecrypt(byteArrayOf(), 142) + description +
            StringDecoder.decode(byteArrayOf(), 98) + index + ")"
    }
}
