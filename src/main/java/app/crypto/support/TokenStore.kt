package app.crypto.support

import app.log.core.Logger3
import com.codec.strings.core.StringDecoder

object TokenStore : Logger3() {
    /** Callers reach the object as `TokenStore.instance`. */
    val instance: TokenStore get() = this


    override var tag: String = StringDecoder.decode(byteArrayOf(), 199)

}
