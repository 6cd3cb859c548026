/*
 * Top level of an hourly forecast response. Gson fills a nested Hourly block, an Int and a
 * key-point String. equals, hashCode and toString each walk the three fields in turn and hand off
 * to Hourly's own versions for the nested block.
 */
package app.weather.forecast.hourly

import com.app.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey
import app.codec.decodeAndDecrypt

class ForecastResult {
    
    @JsonKey("hourly")  
    lateinit var hourly: Hourly
        private set
    
    @JsonKey("primary")  
    private var primary: Int = 0
    
    @JsonKey("forecast_keypoint")  
    private lateinit var forecastKeypoint: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastResult) return false

        if (forecastKeypoint != other.forecastKeypoint) return false
        if (hourly != other.hourly) return false
        if (primary != other.primary) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, wrapping on
        // Int overflow. With field hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
        var result = forecastKeypoint.hashCode()
        result = 31 * result + hourly.hashCode()
        result = 31 * result + primary.hashCode()
        return result
    }

    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 70) + forecastKeypoint +
            StringDecoder.decode(byteArrayOf(), 138) + hourly +
            decodeAndDecrypt(byteArrayOf(), 151) + primary + ")"
    }
}
