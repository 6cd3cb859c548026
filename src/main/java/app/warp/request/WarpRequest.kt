package app.warp.request

/**
 * What a weather request asks for: the place, how many hourly or daily steps, whether to add alerts, and from when.
 */
data class WarpRequest(
    val latitude: Double,
    val longitude: Double,
    val hours: Int,
    val alert: Boolean,
    val begin: Long,
    val days: Int = 0
)
