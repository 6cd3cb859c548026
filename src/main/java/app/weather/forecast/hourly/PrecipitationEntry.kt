/*
 * One hourly precipitation reading from JSON: a timestamp String, an Int probability and a Double
 * amount. Equality, the hash and the string form use all three fields.
 */
package app.weather.forecast.hourly

import com.google.gson.annotations.SerializedName as JsonKey
import app.codec.decodeAndDecrypt

class PrecipitationEntry {
    
    @JsonKey("probability")  
    var probability: Int = 0
        private set
    
    @JsonKey("datetime")  
    lateinit var datetime: String
    
    @JsonKey("value")  
    var value: Double = 0.0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrecipitationEntry) return false

        if (datetime != other.datetime) return false
        if (probability != other.probability) return false
        // compareTo counts NaN values as equal and treats 0.0 and -0.0 as different, which matches
        // value.hashCode below.
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = datetime.hashCode()
        result = 31 * result + probability.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 82) + datetime +
            decodeAndDecrypt(byteArrayOf(), 12) + probability +
            decodeAndDecrypt(byteArrayOf(), 173) + value + ")"
    }
}
