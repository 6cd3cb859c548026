/*
 * Forwards messages to Logger2 at error, debug or warn level, and drops every message until
 * ApplicationHolder reports it is initialized.
 */
package app.fragment

import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import com.strings.codec.StringDecoder

object Log2 {
    private val TAG: String = decodeAndDecrypt(byteArrayOf(),76)

    fun logError(message: String) {
        // Uses a fixed decoded tag, while logTagged logs at the same error level under the
        // caller's tag.
        if (ApplicationHolder.initialized) {
            Logger2.error(decodeAndDecrypt(byteArrayOf(), 174), message)
        }
    }

    fun logDebug(message: String) {
        if (ApplicationHolder.initialized) {
            Logger2.debug(StringDecoder.decode(byteArrayOf(), 22), message)
        }
    }

    fun logTagged(tag: String, message: String) {
        if (ApplicationHolder.initialized) {
            Logger2.error(tag, message)
        }
    }

    fun logWarning(message: String) {
        if (ApplicationHolder.initialized) {
            Logger2.warn(decodeAndDecrypt(byteArrayOf(), 2), message)
        }
    }

    /**
     * Warn-level counterpart of logTagged, using the caller's own tag.
     */
    fun logTaggedWarning(tag: String, message: String) {
        if (ApplicationHolder.initialized) {
            Logger2.warn(tag, message)
        }
    }
}
