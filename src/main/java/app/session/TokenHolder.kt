/*
 * Singleton logger whose tag is a decoded string, set when the object is initialized.
 */
package app.session

import app.log.core.Logger3
import com.common.text.codec.StringDecoder

object TokenHolder : Logger3() {
    override var tag: String = StringDecoder.decode(byteArrayOf(), 94)
}
