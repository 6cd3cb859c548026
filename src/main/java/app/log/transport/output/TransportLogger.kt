package app.log.transport.output

import app.util.log.Logger2

/** The remote log's output: each line goes to the app's log under its tag. */
object TransportLogger {
    @JvmStatic
    fun spillDeferredF(tag: String, msg: String) {
        Logger2.info(tag, msg)
    }
}
