package app.ads.view.render

import android.content.Context
import android.view.View
import app.ads.core.nativead.AdClickTargets
import app.log.events.HostView

/** A renderer that makes the ad's whole view itself and shows it in the host. */
interface AdShowable {
    fun createRenderView(context: Context, config: AdClickTargets): View?

    fun showAd(host: HostView)
}
