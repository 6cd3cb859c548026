package app.filter.model

import app.codec.decodeAndDecrypt
import app.info.Signal
import com.guard.text.codec.StringDecoder
import app.codec.builder.BuilderStringDecryptor

data class SessionEntry(
    val max: Int,
    val spillDeferredC: FilterItem,
) {
    var cacheKey: Int = 0
    var loadedNames: Signal<Boolean>? = null

    override fun toString(): String {
        // Field labels are kept encoded and decoded at runtime
        val builder = StringBuilder()
            .append(decodeAndDecrypt(byteArrayOf(), 162))
            .append(max)
            .append(StringDecoder.decode(byteArrayOf(), 251))
            .append(spillDeferredC)
        return BuilderStringDecryptor.buildClosingDecoded(byteArrayOf(), 206, builder)
    }
}
