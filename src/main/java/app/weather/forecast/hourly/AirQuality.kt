/*
 * Holds the air-quality part of an hourly forecast as Gson fills it from JSON. It gives the object
 * value equality, a matching hash and a printable form, all built from both of its lists.
 */
package app.weather.forecast.hourly

import com.app.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey

class AirQuality {
    
    @JsonKey("aqi")  
    lateinit var aqi: List<TimedValue2>
        private set
    
    @JsonKey("pm25")  
    private lateinit var pm25: List<Any>

    /**
     * Lists are equal when their elements are equal pairwise and in order, so the element classes'
     * own equals decide the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirQuality) return false

        if (aqi != other.aqi) return false
        if (pm25 != other.pm25) return false

        return true
    }

    override fun hashCode(): Int {
        var result = aqi.hashCode()
        result = 31 * result + pm25.hashCode()
        return result
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 225) + aqi +
            StringDecoder.decode(byteArrayOf(), 197) + pm25 + ")"
    }
}
