/*
 * Lets ad-showing code put a view into an AdHost delegate's parent container and later tear it
 * down. attach must run first; until then every lookup returns null and bindView throws. bindView
 * clears the container and adds the view, and release closes and drops the delegate.
 */
package app.log.events

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.manager.AdShowHandler
import ads.view.api.AdHost
import app.codec.decodeAndDecrypt
import app.lifecycle.context.ActivityFinder
import app.log.config.ConfigStore
import app.log.core.log
import app.sync.worker.WebResourceHelper.removeCustomChildViews
import com.strings.codec.runtime.StringDecoder

class HostView : AdShowHandler {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 32)
    }

    var delegate: AdHost? = null
        private set
    private var attachedView: View? = null

    fun attach(delegate: AdHost) {
        this.delegate = delegate
    }

    /**
     * When the delegate has no activity, searches the container's context for one instead.
     */
    override fun getActivity(): Activity? {
        return delegate?.activity
            ?: getContainer()?.context?.let { ActivityFinder.findActivity(it) }
    }

    fun getContext(): Context? =
        delegate?.activity ?: delegate?.parent?.context

    fun getContainer(): ViewGroup? = delegate?.parent

    fun getLifecycleOwner(): LifecycleOwner? =
        getContext()?.let { ActivityFinder.findLifecycleOwner(it) }

    override fun bindView(view: View?, label: String?) {
        // Both checks throw before the container is changed, so a missing view or container leaves
        // it as it was.
        view ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 8) + label + "]")
        val container = getContainer() ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 223) + label + "]")

        // For this one label the container fills its parent, as -1 is MATCH_PARENT in both
        // dimensions.
        if (label == StringDecoder.decode(byteArrayOf(), 65)) {
            container.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }

        // Clears earlier custom children first, then detaches the view from any old parent,
        // because addView throws IllegalStateException for a view that still has a parent.
        removeCustomChildViews(container)

        (view.parent as? ViewGroup)?.removeView(view)

        attachedView = view
        container.addView(view)
    }

    fun release() {
        ConfigStore.log(decodeAndDecrypt(byteArrayOf(), 172), StringDecoder.decode(byteArrayOf(), 141))
        getContainer()?.let { removeCustomChildViews(it) }
        // A second release call skips close, since the delegate is already null.
        delegate?.close()
        delegate = null
    }
}
