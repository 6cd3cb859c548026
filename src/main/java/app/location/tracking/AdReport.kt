package app.location.tracking

/** When the device location was last asked for. */
object AdReport {
    @JvmField
    var lastRequestTime = 0L
}
