package app.util.common.debug.log.trace

import java.io.PrintWriter
import java.io.StringWriter

/** Throwable helpers for log lines. */
object Throwables {
    /** The throwable's stack trace as text, causes included. */
    @JvmStatic
    fun stackTraceString(t: Throwable): String {
        val writer = StringWriter()
        t.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
