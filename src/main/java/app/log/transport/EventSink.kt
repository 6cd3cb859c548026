package app.log.transport

/** Where the app's remote log events go: numbered log lines and named events. */
interface EventSink {
    fun logInfo(stringId: Int)
    fun logWarning(stringId: Int)
    fun logError(stringId: Int)
    fun send(event: String, params: Map<String, String>)
    fun send(event: String)
}
