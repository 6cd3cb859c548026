/*
 * Pairs a FilterItem with a priority as a data class. Its mutable id, signal and timeout fields
 * are outside the constructor, so equals, hashCode and copy ignore them.
 */
package app.filter.model

import app.codec.decodeAndDecrypt
import app.info.Signal
import com.guard.text.codec.StringDecoder
import app.codec.builder.BuilderStringDecryptor

data class SessionEntry(
    val priority: Int,
    val item: FilterItem,
) {
    var id: Int = 0
    var signal: Signal<Boolean>? = null
    var timeout: Long = 0

    /**
     * Only priority and item go into the text; id, signal and timeout are left out.
     */
    override fun toString(): String {
        // Field labels are kept encoded and decoded at runtime
        val builder = StringBuilder()
            .append(decodeAndDecrypt(byteArrayOf(), 162))
            .append(priority)
            .append(StringDecoder.decode(byteArrayOf(), 251))
            .append(item)
        return BuilderStringDecryptor.buildClosingDecoded(byteArrayOf(), 206, builder)
    }
}
