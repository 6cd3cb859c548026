/*
 * Models one forecast payload that Gson fills from snake-case JSON keys. The aliased
 * SerializedName annotation maps each key to a camelCase property. toString, hashCode and equals
 * all walk the same twenty-one fields in declaration order, so two instances count as equal only
 * when every field matches.
 */
package airquality.model

import com.textcodec.runtime.decoder.StringDecoder
import app.codec.strings.runtime.impl.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Private properties are hidden from other code but still take part in toString, hashCode and
 * equals. The List<Any> series hold whatever generic values Gson builds for them. Split-window
 * keys spell out their hour range, so "precipitation_08h_20h" maps to precipitation08h20h.
 */
data class WeatherResponse(
    @JsonKey("air_quality")
    val airQuality: AirQualityResponse,
    @JsonKey("astro")
    private val astro: List<Any>,
    @JsonKey("cloudrate")
    private val cloudrate: List<Any>,
    @JsonKey("dswrf")
    private val dswrf: List<Any>,
    @JsonKey("humidity")
    val humidity: List<TempRange>,
    @JsonKey("life_index")
    val lifeIndex: LifeIndexes,
    @JsonKey("precipitation")
    val precipitation: List<ForecastPoint>,
    @JsonKey("precipitation_08h_20h")
    private val precipitation08h20h: List<Any>,
    @JsonKey("precipitation_20h_32h")
    private val precipitation20h32h: List<Any>,
    @JsonKey("pressure")
    private val pressure: List<Any>,
    @JsonKey("skycon")
    val skycon: List<DateValuePair>,
    @JsonKey("skycon_08h_20h")
    private val skycon08h20h: List<Any>,
    @JsonKey("skycon_20h_32h")
    private val skycon20h32h: List<Any>,
    @JsonKey("status")
    private val status: String,
    @JsonKey("temperature")
    val temperature: List<TempStats>,
    @JsonKey("temperature_08h_20h")
    private val temperature08h20h: List<Any>,
    @JsonKey("temperature_20h_32h")
    private val temperature20h32h: List<Any>,
    @JsonKey("visibility")
    val visibility: List<TempRecord>,
    @JsonKey("wind")
    val wind: List<DailyReading>,
    @JsonKey("wind_08h_20h")
    private val wind08h20h: List<Any>,
    @JsonKey("wind_20h_32h")
    private val wind20h32h: List<Any>
) {
    override fun toString(): String {
        // Decoder calls supply the label placed before each field, each field's own toString fills
        // the space between labels, and a closing parenthesis ends the text; each List field
        // prints through its elements' toString.
        return decodeAndDecrypt(byteArrayOf(), 72) + this.airQuality + StringDecoder.decode(byteArrayOf(), 31) + this.astro + StringDecoder.decode(byteArrayOf(), 146) + this.cloudrate + StringDecoder.decode(byteArrayOf(), 93) + this.dswrf + StringDecoder.decode(byteArrayOf(), 70) + this.humidity + decodeAndDecrypt(byteArrayOf(), 162) + this.lifeIndex + StringDecoder.decode(byteArrayOf(), 25) + this.precipitation + decodeAndDecrypt(byteArrayOf(), 156) + this.precipitation08h20h + StringDecoder.decode(byteArrayOf(), 133) + this.precipitation20h32h + decodeAndDecrypt(byteArrayOf(), 130) + this.pressure + StringDecoder.decode(byteArrayOf(), 187) + this.skycon + decodeAndDecrypt(byteArrayOf(), 255) + this.skycon08h20h + decodeAndDecrypt(byteArrayOf(), 45) + this.skycon20h32h + StringDecoder.decode(byteArrayOf(), 17) + this.status + StringDecoder.decode(byteArrayOf(), 141) + this.temperature + StringDecoder.decode(byteArrayOf(), 172) + this.temperature08h20h + StringDecoder.decode(byteArrayOf(), 120) + this.temperature20h32h + decodeAndDecrypt(byteArrayOf(), 162) + this.visibility + decodeAndDecrypt(byteArrayOf(), 42) + this.wind + StringDecoder.decode(byteArrayOf(), 189) + this.wind08h20h + decodeAndDecrypt(byteArrayOf(), 56) + this.wind20h32h + ")"
    }

    override fun hashCode(): Int {
        // Folds the field hashes in declaration order, multiplying the running value by 31 before
        // adding the next. Example: if airQuality hashes to 1 and astro to 2, the running value is
        // 1*31+2 = 33 before cloudrate is added. Int arithmetic wraps on overflow, which is
        // routine with twenty-one fields.
        return (((((((((((((((((((((((((((((((((((((((this.airQuality.hashCode() * 31) + this.astro.hashCode()) * 31) + this.cloudrate.hashCode()) * 31) + this.dswrf.hashCode()) * 31) + this.humidity.hashCode()) * 31) + this.lifeIndex.hashCode()) * 31) + this.precipitation.hashCode()) * 31) + this.precipitation08h20h.hashCode()) * 31) + this.precipitation20h32h.hashCode()) * 31) + this.pressure.hashCode()) * 31) + this.skycon.hashCode()) * 31) + this.skycon08h20h.hashCode()) * 31) + this.skycon20h32h.hashCode()) * 31) + this.status.hashCode()) * 31) + this.temperature.hashCode()) * 31) + this.temperature08h20h.hashCode()) * 31) + this.temperature20h32h.hashCode()) * 31) + this.visibility.hashCode()) * 31) + this.wind.hashCode()) * 31) + this.wind08h20h.hashCode()) * 31) + this.wind20h32h.hashCode()
    }

    /**
     * Checks the same fields as hashCode and returns false at the first difference, so equal
     * objects always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeatherResponse) {
            return false
        }
        if (this.airQuality != other.airQuality) {
            return false
        }
        // List fields compare through List.equals, which needs the same size and pairwise equal
        // elements in the same order.
        if (this.astro != other.astro) {
            return false
        }
        if (this.cloudrate != other.cloudrate) {
            return false
        }
        if (this.dswrf != other.dswrf) {
            return false
        }
        if (this.humidity != other.humidity) {
            return false
        }
        if (this.lifeIndex != other.lifeIndex) {
            return false
        }
        if (this.precipitation != other.precipitation) {
            return false
        }
        if (this.precipitation08h20h != other.precipitation08h20h) {
            return false
        }
        if (this.precipitation20h32h != other.precipitation20h32h) {
            return false
        }
        if (this.pressure != other.pressure) {
            return false
        }
        if (this.skycon != other.skycon) {
            return false
        }
        if (this.skycon08h20h != other.skycon08h20h) {
            return false
        }
        if (this.skycon20h32h != other.skycon20h32h) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.temperature != other.temperature) {
            return false
        }
        if (this.temperature08h20h != other.temperature08h20h) {
            return false
        }
        if (this.temperature20h32h != other.temperature20h32h) {
            return false
        }
        if (this.visibility != other.visibility) {
            return false
        }
        if (this.wind != other.wind) {
            return false
        }
        if (this.wind08h20h != other.wind08h20h) {
            return false
        }
        // Reaching this line means the first twenty fields matched, so the last field alone
        // decides the result.
        return this.wind20h32h == other.wind20h32h
    }
}
