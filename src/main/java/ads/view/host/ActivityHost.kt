/*
 * Adapts an Activity to AdHost, remembering one tag that matchesTag compares by equality; close
 * does nothing.
 */
package ads.view.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.view.api.AdHost

class ActivityHost(override val activity: Activity) : AdHost {
    private var tag: Any? = null
    override val parent: ViewGroup?
        get() {
            // Yields null when the content view is missing or isn't a ViewGroup.
            return activity.findViewById<View>(android.R.id.content) as? ViewGroup
        }

    override fun matchesTag(tag: Any): Boolean = this.tag == tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun close() = Unit
}
