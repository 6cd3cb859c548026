/*
 * Holds one air-quality reading that Gson fills from JSON, with each annotated key mapped onto the
 * backing field of its constructor property. Equality and hashing cover all eight fields, and the
 * nested aqi and description objects are compared through their own equals.
 */
package air.quality.model

import air.codec.text.strings.cipher.StringCipher
import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class AirQualityReport(
    @field:JsonKey("description")
    private val description: CountryName,
    @field:JsonKey("o3")
    val o3: Float,
    @field:JsonKey("no2")
    val no2: Float,
    @field:JsonKey("so2")
    val so2: Float,
    @field:JsonKey("pm25")
    val pm25: Float,
    @field:JsonKey("pm10")
    val pm10: Float,
    @field:JsonKey("aqi")
    val aqi: ChnUsaIndex,
    @field:JsonKey("co")
    val co: Float
) {
    /**
     * Float fields are compared with compareTo rather than ==, so two NaN readings count as equal
     * while 0.0f and -0.0f do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirQualityReport) return false
        if (aqi != other.aqi) return false
        if (co.compareTo(other.co) != 0) return false
        if (description != other.description) return false
        if (no2.compareTo(other.no2) != 0) return false
        if (o3.compareTo(other.o3) != 0) return false
        if (pm10.compareTo(other.pm10) != 0) return false
        if (pm25.compareTo(other.pm25) != 0) return false
        if (so2.compareTo(other.so2) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order that equals checks them, multiplying by 31 at each
        // step, and Int overflow wraps; Float.hashCode keeps the result consistent with the
        // compareTo checks.
        var result = aqi.hashCode()
        result = 31 * result + co.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + no2.hashCode()
        result = 31 * result + o3.hashCode()
        result = 31 * result + pm10.hashCode()
        result = 31 * result + pm25.hashCode()
        result = 31 * result + so2.hashCode()
        return result
    }

    override fun toString(): String {
        // Each field value is appended after its own decode call, in the same order as equals, and
        // a closing ")" ends the text.
        return StringDecoder.decode(byteArrayOf(), 244) + aqi +
            StringDecoder.decode(byteArrayOf(), 148) + co +
            StringDecoder.decode(byteArrayOf(), 248) + description +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 251) + no2 +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 20) + o3 +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 175) + pm10 +
            StringCipher.decodeAndDecrypt(byteArrayOf(), 48) + pm25 +
            StringDecoder.decode(byteArrayOf(), 46) + so2 + ")"
    }
}
