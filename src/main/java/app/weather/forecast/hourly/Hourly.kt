/*
 * Holds the hourly block of a forecast: Gson maps thirteen JSON keys onto two Strings, an
 * AirQuality object and lists of readings. Only air quality, precipitation, wind, temperature and
 * skycon can be read from outside. The rest are private and are used only by equals, hashCode and
 * toString. Equality compares all thirteen fields, and the hash folds in the same thirteen, so
 * equal objects hash alike.
 */
package app.weather.forecast.hourly

import com.app.text.codec.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey
import app.codec.decodeAndDecrypt

class Hourly {
    
    @JsonKey("air_quality")  
    lateinit var airQuality: AirQuality
        private set
    
    @JsonKey("description")  
    private lateinit var description: String
    
    @JsonKey("precipitation")  
    lateinit var precipitation: List<PrecipitationEntry>
        private set
    
    /**
     * With element type Any, Gson builds each element from the JSON shape alone, for example a map
     * for an object and a Double for a number. Equality on these lists therefore compares those
     * generic values.
     */
    @JsonKey("pressure")  
    private lateinit var pressure: List<Any>
    
    @JsonKey("cloudrate")  
    private lateinit var cloudRate: List<Any>
    
    @JsonKey("humidity")  
    private lateinit var humidity: List<Any>
    
    @JsonKey("visibility")  
    private lateinit var visibility: List<Any>
    
    /**
     * The property name differs from its JSON key "dswrf". Parsing follows only the annotation
     * value, so renaming the property leaves parsing unchanged.
     */
    @JsonKey("dswrf")  
    private lateinit var solarRadiation: List<Any>
    
    @JsonKey("wind")  
    lateinit var wind: List<WindReading>
        private set
    
    @JsonKey("status")  
    private lateinit var status: String
    
    @JsonKey("apparent_temperature")  
    private lateinit var apparentTemperature: List<Any>
    
    @JsonKey("temperature")  
    lateinit var temperature: List<TimedValue>
        private set
    
    @JsonKey("skycon")  
    lateinit var skycon: List<SkyconEntry>
        private set

    /**
     * Every lateinit field on both objects must be set. A key missing from the JSON leaves its
     * field unset, and the first comparison that reads it throws instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hourly) return false

        if (airQuality != other.airQuality) return false
        if (apparentTemperature != other.apparentTemperature) return false
        if (cloudRate != other.cloudRate) return false
        if (description != other.description) return false
        if (solarRadiation != other.solarRadiation) return false
        if (humidity != other.humidity) return false
        if (precipitation != other.precipitation) return false
        if (pressure != other.pressure) return false
        if (skycon != other.skycon) return false
        if (status != other.status) return false
        if (temperature != other.temperature) return false
        if (visibility != other.visibility) return false
        if (wind != other.wind) return false

        return true
    }

    /**
     * The order of the fields fixes the result, since each step multiplies the running value by 31
     * before adding the next field's hash. Nested objects and lists add their own element-based
     * hashes.
     */
    override fun hashCode(): Int {
        var result = airQuality.hashCode()
        result = 31 * result + apparentTemperature.hashCode()
        result = 31 * result + cloudRate.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + solarRadiation.hashCode()
        result = 31 * result + humidity.hashCode()
        result = 31 * result + precipitation.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + skycon.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + visibility.hashCode()
        result = 31 * result + wind.hashCode()
        return result
    }

    /**
     * Each field value follows a label produced by a decoder call with its own index. Nested
     * objects and lists print through their own toString, so one Hourly prints every entry of
     * every list.
     */
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 195) + airQuality +
            StringDecoder.decode(byteArrayOf(), 211) + apparentTemperature +
            StringDecoder.decode(byteArrayOf(), 98) + cloudRate +
            decodeAndDecrypt(byteArrayOf(), 222) + description +
            decodeAndDecrypt(byteArrayOf(), 223) + solarRadiation +
            StringDecoder.decode(byteArrayOf(), 19) + humidity +
            decodeAndDecrypt(byteArrayOf(), 205) + precipitation +
            StringDecoder.decode(byteArrayOf(), 5) + pressure +
            decodeAndDecrypt(byteArrayOf(), 153) + skycon +
            StringDecoder.decode(byteArrayOf(), 221) + status +
            StringDecoder.decode(byteArrayOf(), 78) + temperature +
            decodeAndDecrypt(byteArrayOf(), 193) + visibility +
            StringDecoder.decode(byteArrayOf(), 10) + wind + ")"
    }
}
