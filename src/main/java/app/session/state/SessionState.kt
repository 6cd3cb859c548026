package app.session.state

import app.log.core.Logger3
import com.text.codec.strings.StringDecoder

/** Singleton holding one mutable tag, seeded with a default value. */
object SessionState : Logger3() {

    private var _phantom = StringDecoder.decode(byteArrayOf(), 72)

    override var tag: String
        get() = _phantom
        set(tag) {
            _phantom = tag
        }
}
