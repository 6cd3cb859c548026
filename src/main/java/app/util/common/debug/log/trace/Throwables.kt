package app.util.common.debug.log.trace

import app.util.log.Logger2

/** Throwable helpers for log lines. */
object Throwables {
    /** The throwable's stack trace as text, causes included (the first commit's [Logger2.stackTraceOf]). */
    @JvmStatic
    fun stackTraceString(t: Throwable): String = Logger2.stackTraceOf(t)
}
