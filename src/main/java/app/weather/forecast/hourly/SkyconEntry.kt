/*
 * Pairs a timestamp String with a String value read from JSON. Both are publicly readable but
 * settable only here or by Gson, and equality, hashing and printing use both.
 */
package app.weather.forecast.hourly

import com.app.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey
import app.codec.decodeAndDecrypt

class SkyconEntry {
    
    @JsonKey("datetime")  
    lateinit var datetime: String
        private set
    
    @JsonKey("value")  
    lateinit var value: String
        private set
    

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkyconEntry) return false

        if (datetime != other.datetime) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, datetime hash 2 and value hash 5 give 2*31+5 = 67. Swapping the two fields'
        // hashes gives 5*31+2 = 157, so the order matters.
        var result = datetime.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 199) + datetime +
            StringDecoder.decode(byteArrayOf(), 4) + value + ")"
    }
}
