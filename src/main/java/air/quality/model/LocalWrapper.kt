/*
 * Wraps a single AirSourceStatus under the JSON key local and defers equality to it.
 */
package air.quality.model

import com.google.gson.annotations.SerializedName as JsonKey
import com.app.text.codec.StringDecoder

class LocalWrapper(
    @field:JsonKey("local")
    private val local: AirSourceStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalWrapper) return false
        if (local != other.local) return false
        return true
    }

    override fun hashCode(): Int {
        // Returns the inner hash unchanged, so a wrapper and the status it holds share a hash
        // code.
        return local.hashCode()
    }

    override fun toString(): String {
        return StringDecoder.decode(byteArrayOf(), 84) + local + ")"
    }
}
