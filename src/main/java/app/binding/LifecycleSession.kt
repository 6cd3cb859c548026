package app.binding

import ads.session.AdSession
import ads.view.api.AdHost
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.log.events.AdEvent
import app.log.events.HostView

/**
 * A session bound to its page's lifecycle: attaching marks the host as this session's and starts the load;
 * a ready ad is shown through [connect]; failure, closing the ad or the page's end closes the session.
 */
abstract class LifecycleSession(private val owner: LifecycleOwner?) : SessionHandle, DefaultLifecycleObserver {

    val ownerHolder = HostView()

    abstract fun connect(): Boolean

    abstract fun createConnection(): AdSession

    abstract fun onStart()

    override fun attach(host: AdHost): Boolean {
        val lifecycle = owner?.lifecycle
        if (lifecycle != null && lifecycle.currentState == Lifecycle.State.DESTROYED) return false
        ownerHolder.attach(host)
        host.setTag(toString())
        lifecycle?.addObserver(this)
        onStart()
        return true
    }

    open fun updateState(resources: AdEvent, window: String) {
        when (resources) {
            AdEvent.OnPageEnd -> if (!connect()) close()
            AdEvent.OnError, AdEvent.OnRetry, AdEvent.OnDestroy, AdEvent.OnEmpty -> close()
            else -> {}
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        close()
    }

    open fun close() {
        owner?.lifecycle?.removeObserver(this)
        ownerHolder.release()
    }
}
