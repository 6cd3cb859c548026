/*
 * Stores two Double values that Gson reads from the "chn" and "usa" JSON keys. The class supplies
 * equality, a hash and a string form over both values.
 */
package app.weather.forecast.hourly

import com.app.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey
import app.codec.decodeAndDecrypt

class CountryValues {
    
    @JsonKey("chn")  
    var chn: Double = 0.0
        private set
    
    @JsonKey("usa")  
    private var usa: Double = 0.0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryValues) return false

        // compareTo, unlike ==, counts NaN as equal to NaN and 0.0 as different from -0.0.
        // Double.hashCode treats those values the same way, so equal objects always get equal
        // hashes.
        if (chn.compareTo(other.chn) != 0) return false
        if (usa.compareTo(other.usa) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chn.hashCode()
        result = 31 * result + usa.hashCode()
        return result
    }

    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 253) + chn +
            StringDecoder.decode(byteArrayOf(), 76) + usa + ")"
    }
}
