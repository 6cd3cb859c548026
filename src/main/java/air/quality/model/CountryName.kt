/*
 * Holds two private text values under the keys chn and usa, with value equality over both strings.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey

class CountryName(
    @field:JsonKey("chn")
    private val chn: String,
    @field:JsonKey("usa")
    private val usa: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryName) return false
        if (chn != other.chn) return false
        if (usa != other.usa) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is 31 * chn.hashCode() + usa.hashCode(), so field order matters: the pairs
        // (a, b) and (b, a) are unequal and usually hash apart.
        var result = chn.hashCode()
        result = 31 * result + usa.hashCode()
        return result
    }

    override fun toString(): String {
        return StringCipher.decodeAndDecrypt(byteArrayOf(), 200) + chn +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 31) + usa + ")"
    }
}
