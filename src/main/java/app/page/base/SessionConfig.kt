/*
 * Holds four string settings that each start empty, and renders them as labelled text in
 * declaration order.
 */
package app.page.base

import app.codec.decodeAndDecrypt
import com.guard.text.codec.StringDecoder
import app.codec.builder.BuilderStringDecryptor

/**
 * Not a data class, so equality and hashCode go by identity and there is no copy().
 */
class SessionConfig {
    var cacheKey: String = ""
    var loadedNames: String = ""
    var max: String = ""
    var spillDeferredC: String = ""

    override fun toString(): String {
        // Field labels are kept encoded and decoded at runtime
        val builder = StringBuilder()
            .append(decodeAndDecrypt(byteArrayOf(), 133))
            .append(cacheKey)
            .append(decodeAndDecrypt(byteArrayOf(), 217))
            .append(loadedNames)
            .append(decodeAndDecrypt(byteArrayOf(), 155))
            .append(max)
            .append(StringDecoder.decode(byteArrayOf(), 68))
            .append(spillDeferredC)
        // The filled builder and a second encoded input are handed to the helper, which returns
        // the final string.
        return BuilderStringDecryptor.buildAppendingDecoded(byteArrayOf(73, 96), 39, builder)
    }
}
