/*
 * Models a status entry with a data source, a numeric intensity and a status text. All three
 * fields are private and are read only by equals, hashCode and toString.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class AirSourceStatus(
    @field:JsonKey("status")
    private val status: String,
    @field:JsonKey("datasource")
    private val datasource: String,
    @field:JsonKey("intensity")
    private val intensity: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirSourceStatus) return false
        if (datasource != other.datasource) return false
        // compareTo gives a total order, so an intensity of NaN matches NaN, but 0.0f differs from
        // -0.0f.
        if (intensity.compareTo(other.intensity) != 0) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from datasource, following the same order as the equality checks.
        var result = datasource.hashCode()
        result = 31 * result + intensity.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 232) + datasource +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 64) + intensity +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 28) + status + ")"
    }
}
