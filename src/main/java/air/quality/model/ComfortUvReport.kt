/*
 * Groups a comfort entry and an ultraviolet entry read from JSON. Equality, hashing and the string
 * form all delegate to these two nested objects.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class ComfortUvReport(
    @field:JsonKey("comfort")
    val comfort: IndexDescription,
    @field:JsonKey("ultraviolet")
    val ultraviolet: DescribedIndex
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComfortUvReport) return false
        if (comfort != other.comfort) return false
        if (ultraviolet != other.ultraviolet) return false
        return true
    }

    override fun hashCode(): Int {
        // This stays consistent with equals only as long as each nested type's hashCode agrees
        // with its own equals.
        var result = comfort.hashCode()
        result = 31 * result + ultraviolet.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 168) + comfort +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 103) + ultraviolet + ")"
    }
}
