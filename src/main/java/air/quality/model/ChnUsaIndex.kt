/*
 * Pairs two float index values under the keys chn and usa, compared and hashed field by field.
 */
package air.quality.model

import com.app.text.codec.StringDecoder
import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey

class ChnUsaIndex(
    @field:JsonKey("chn")
    val chn: Float,
    @field:JsonKey("usa")
    private val usa: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChnUsaIndex) return false
        if (chn.compareTo(other.chn) != 0) return false
        if (usa.compareTo(other.usa) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: chn = 1.0f hashes to 1065353216 and usa = 0.0f hashes to 0, so the result is 31
        // * 1065353216, which wraps to -1333788672.
        var result = chn.hashCode()
        result = 31 * result + usa.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 60) + chn +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 84) + usa + ")"
    }
}
