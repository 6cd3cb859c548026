/*
 * Implements EventSink by turning each call into one TransportLogger.spillDeferredF call: a
 * decoded first argument, plus a message that BuilderStringDecryptor builds from a key and the
 * string id, the event name, or the event and its params.
 */
package app.log.transport

import app.codec.builder.BuilderStringDecryptor
import app.codec.toDecrypt
import app.log.transport.output.TransportLogger
import com.text.codec.core.StringDecoder

// 默认事件实现：将事件内容输出到日志。
class DefaultLogger : EventSink {

    companion object {

        @JvmField
        val TAG = byteArrayOf().toDecrypt(236)

    }

    /**
     * Info, warning and error differ only in the decoded first argument and the key passed to
     * buildWithInt; the id is added as an int.
     */
    override fun logInfo(stringId: Int) {
        TransportLogger.spillDeferredF(
            byteArrayOf().toDecrypt(51),
            BuilderStringDecryptor.buildWithInt(byteArrayOf(), 67, StringBuilder(), stringId)
        )
    }

    override fun logWarning(stringId: Int) {
        TransportLogger.spillDeferredF(
            byteArrayOf().toDecrypt(9),
            BuilderStringDecryptor.buildWithInt(byteArrayOf(), 20, StringBuilder(), stringId)
        )
    }

    override fun logError(stringId: Int) {
        TransportLogger.spillDeferredF(
            byteArrayOf().toDecrypt(33),
            BuilderStringDecryptor.buildWithInt(byteArrayOf(), 146, StringBuilder(), stringId)
        )
    }

    /**
     * The message is the decoded event text, then a decoded separator, then the params map's
     * toString form.
     */
    override fun send(event: String, params: Map<String, String>) {
        TransportLogger.spillDeferredF(StringDecoder.decode(byteArrayOf(), 136), buildString {
            BuilderStringDecryptor.appendWithText(byteArrayOf(), 234, this, event)
            append(byteArrayOf().toDecrypt(184))
            append(params)
        })
    }

    override fun send(event: String) {
        TransportLogger.spillDeferredF(
            byteArrayOf().toDecrypt(214),
            BuilderStringDecryptor.buildWithText(byteArrayOf(), 48, StringBuilder(), event)
        )
    }

}
