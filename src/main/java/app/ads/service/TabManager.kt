package app.ads.service

import app.sdk.core.ads.service.RouteFactory

/** The app's ad route registry under the name most callers use: [RouteFactory] and its [RouteFactory.holder]. */
object TabManager {
    @JvmStatic
    fun getInstance(): RouteFactory = RouteFactory.getInstance()

    @JvmField
    val holder = RouteFactory.holder
}
