/*
 * Forwards debug, warning, error and info messages to one shared tagged sink, joining the caller's
 * tag and message with a space.
 */
package app.log

import app.util.log.Logger2
import com.text.secure.codec.StringDecoder

object LogHelper {
    /** Callers reach the object as `LogHelper.instance`. */
    val instance: LogHelper get() = this

    val logger: Logger2.LogSink = Logger2.tagged(
        StringDecoder.decode(byteArrayOf(), 91)
    )

    /** 调试级别日志 */
    fun logDebug(tag: String, message: String) {
        // For example, logDebug("Net", "ok") sends "Net ok" at debug level.
        logger.debug("$tag $message")
    }

    /** 警告级别日志 */
    fun logWarning(tag: String, message: String) {
        logger.warn("$tag $message")
    }

    /** 错误级别日志 */
    fun logError(tag: String, message: String) {
        logger.error("$tag $message")
    }

    /** 信息级别日志 */
    fun logInfo(tag: String, message: String) {
        logger.info("$tag $message")
    }
}
