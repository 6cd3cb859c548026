/*
 * Pairs a datetime string with a CountryValues object, both read by Gson from their JSON keys.
 * toString, hashCode and equals take datetime first and value second.
 */
package app.weather.forecast.hourly

import com.textcodec.runtime.decoder.StringDecoder
import com.google.gson.annotations.SerializedName as JsonKey

data class TimedValue2(
    @JsonKey("datetime")
    private val datetime: String,
    @JsonKey("value")
    val value: CountryValues
) {
    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 54) + this.datetime + StringDecoder.decode(byteArrayOf(), 150) + this.value + ")"
    }

    override fun hashCode(): Int {
        return (this.datetime.hashCode() * 31) + this.value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimedValue2) {
            return false
        }
        if (this.datetime != other.datetime) {
            return false
        }
        // Once the datetime strings match, CountryValues.equals decides the result.
        return this.value == other.value
    }
}
