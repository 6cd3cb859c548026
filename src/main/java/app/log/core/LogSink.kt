package app.log.core

/** Where log lines are written. */
interface LogSink {
    fun log(priority: Int, tag: String, message: String, throwable: Throwable?)
}
