package app.binding

import ads.view.api.AdHost
import app.log.events.SessionTask

/** An ad request that shows into a host once attached to it; false when it can't take the host. */
interface SessionHandle : SessionTask {
    fun attach(host: AdHost): Boolean
}
