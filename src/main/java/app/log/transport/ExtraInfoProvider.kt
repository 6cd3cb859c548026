package app.log.transport

/** Gives the extra header values the request header builder adds. */
interface ExtraInfoProvider {
    fun getExtraInfo(): Map<String, String>
}
