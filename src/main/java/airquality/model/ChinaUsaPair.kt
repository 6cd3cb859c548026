/*
 * Holds a pair of Double readings that Gson reads from the "chn" and "usa" JSON keys. toString,
 * hashCode and equals all work on both fields, in that order.
 */
package airquality.model

import app.codec.strings.runtime.impl.decodeAndDecrypt
import com.google.gson.annotations.SerializedName as JsonKey

data class ChinaUsaPair(
    @JsonKey("chn")
    val chn: Double,
    @JsonKey("usa")
    private val usa: Double
) {
    override fun toString(): String {
        return decodeAndDecrypt(byteArrayOf(), 193) + this.chn + decodeAndDecrypt(byteArrayOf(), 175) + this.usa + ")"
    }

    override fun hashCode(): Int {
        // Example: field hashes 2 and 5 give 2*31+5 = 67, so swapping the two values usually
        // changes the result.
        return (this.chn.hashCode() * 31) + this.usa.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChinaUsaPair) {
            return false
        }
        if (!this.chn.equals(other.chn)) {
            return false
        }
        return this.usa.equals(other.usa)
    }
}
