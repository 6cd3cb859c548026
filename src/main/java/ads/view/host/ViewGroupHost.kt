/*
 * Adapts a ViewGroup to AdHost: that group is always the parent, activity is always null, and
 * matchesTag compares by equality with the last tag from setTag.
 */
package ads.view.host

import android.app.Activity
import android.view.ViewGroup
import ads.view.api.AdHost
import app.codec.decodeAndDecrypt

class ViewGroupHost(private val group: ViewGroup) : AdHost {
    private var tag: Any? = null

    override val parent: ViewGroup
        get() = group

    override val activity: Activity?
        get() = null

    override fun matchesTag(tag: Any): Boolean = this.tag == tag

    override fun setTag(tag: Any) {
        this.tag = tag
    }

    override fun close() = Unit

    companion object {
        /**
         * Computed once with the class and exposed to Java as a static field.
         */
        @JvmField
        val LOOKUP_KEY = decodeAndDecrypt(
            byteArrayOf(),
            113
        )
    }
}
