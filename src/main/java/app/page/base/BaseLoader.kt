/*
 * Tracks one load for a FilterItem and reports its state changes to a registered callback. bind
 * stores the item and session and creates a fresh DownloadTask2 named after the item. attachView
 * supplies the view and callback that updateState later uses. updateState logs each change and
 * passes it on as a Tagged value. bind must run before updateState, because currentState is
 * lateinit.
 */
package app.page.base

import android.content.Context
import android.view.View
import app.codec.builder.runtime.BuilderStringDecryptor
import app.codec.text.cipher.impl.StringCipher
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.core.main.feature.ext.logMessage
import app.log.core.Logger3
import app.info.ResultCallback
import com.protect.strings.runtime.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseLoader(context: Context) {

    lateinit var currentState: DownloadTask2
    lateinit var model: FilterItem
    var pageData: ResultCallback<Tagged<DownloadTask2>>? = null
    private var rootView: View? = null
    /**
     * Set only by destroy and read through isDestroyed; the atomic lets another thread see the
     * change.
     */
    var destroyed: AtomicBoolean = AtomicBoolean(false)

    lateinit var session: AdReport

    val isDestroyed: Boolean
        get() = destroyed.get()

    fun bind(m: FilterItem, item: AdReport) {
        this.model = m
        this.session = item
        this.currentState = DownloadTask2(m.name)
    }

    fun updateState(type: AdPredicate, msg: String) {
        val tag = StringDecoder.decryptString(byteArrayOf(), 24)
        val builder = StringBuilder().append(StringDecoder.decryptString(byteArrayOf(), 176)).append(type)
        Logger3.logMessage(tag, BuilderStringDecryptor.decryptAppend(byteArrayOf(), 248, builder, msg))
        val ordinal = type.ordinal
        // States 6 and 7 destroy the loader and hide its view
        if (ordinal == 6 || ordinal == 7) {
            if (rootView != null) rootView!!.visibility = View.GONE
            destroy()
        }
        // For ordinals 6 and 7, destroy has already set pageData to null, so only the other states
        // reach the callback.
        if (pageData != null) pageData!!.accept(Tagged(this.currentState, type, msg))
    }

    abstract fun onBind()

    /**
     * Clearing the view and callback means that later updateState calls only log.
     */
    open fun destroy() {
        destroyed.set(true)
        pageData = null
        rootView = null
    }

    fun attachView(root: View, cb: ResultCallback<Tagged<DownloadTask2>>) {
        this.rootView = root
        this.pageData = cb
    }

    companion object {
        @JvmField
        val label = StringCipher.decodeAndDecrypt(byteArrayOf(), 166)
    }
}
