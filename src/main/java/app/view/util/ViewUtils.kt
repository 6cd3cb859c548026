/*
 * Holds independent View helpers: resource entry names, a boolean marker tag, ancestor ViewGroups,
 * reflective click-listener lookup, and a preload-aware callback runner. markView and isViewMarked
 * share the R.id.wok tag key.
 */
package app.view.util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.filter.model.DownloadTask2 as LoadEvent
import app.dispatch.stub.DispatchStub
import app.lifecycle.bridge.PreloadManager
import app.codec.text.internal.impl.StringCodec
import com.cxt.bdjyyb.R
import com.core.text.codec.StringDecoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun View.getViewIdName(): String {
    val resources: Resources = context.resources
    // getResourceEntryName throws for ids with no resource entry, such as View.NO_ID; the catch
    // returns a StringCodec-produced string instead.
    return try {
        resources.getResourceEntryName(id)
    } catch (e: Exception) {
        StringCodec.decodeAndDecrypt(byteArrayOf(), 250)
    }
}

fun View.markView() {
    setTag(R.id.wok, true)
}

/**
 * A view that was never marked, or whose tag under this key is not a Boolean, reads as false.
 */
fun View.isViewMarked(): Boolean = (getTag(R.id.wok) as? Boolean) ?: false

// Shows the preloaded item if it is ready and runs the callback once it finishes;
// otherwise starts preloading and runs the callback right away.
fun observeOnce(owner: LifecycleOwner, showId: String, callback: () -> Unit) {
    if (PreloadManager.getInstance().isLoaded(showId)) {
        // Each override launches the callback on a new MainScope, so every onPause or onCreate
        // event delivered to this stub causes one call.
        PreloadManager.getInstance().show(owner, showId, object : DispatchStub() {
            override fun onPause(event: LoadEvent) {
                MainScope().launch {
                    callback()
                }
            }

            override fun onCreate(event: LoadEvent) {
                MainScope().launch {
                    callback()
                }
            }
        })
    } else {
        // The callback runs synchronously on the caller's thread without waiting for the preload.
        PreloadManager.getInstance().preload(owner, showId, DispatchStub())
        callback()
    }
}

fun View.getParentGroups(): List<ViewGroup> =
    ArrayList<ViewGroup>().apply {
        // Walks upward nearest-first and stops at the first parent that is not a ViewGroup; a
        // detached view yields an empty list.
        var parent = this@getParentGroups.parent as? ViewGroup
        while (parent != null) {
            this.add(parent)
            parent = parent.parent as? ViewGroup
        }
    }

// Reads the click listener out of the view's internal listener holder via reflection.
fun View.getClickListener(): View.OnClickListener? =
    try {
        val viewClazz = View::class.java
        // Two reflective steps: a View field yields a holder object, then a field on the holder's
        // runtime class yields the listener; isAccessible allows private access, and any failure
        // returns null.
        val getListenerInfoField = viewClazz.getDeclaredField(StringCodec.decodeAndDecrypt(byteArrayOf(), 131))
        getListenerInfoField.isAccessible = true
        val listenerInfo = getListenerInfoField.get(this)

        val getListenerField = listenerInfo.javaClass.getDeclaredField(StringDecoder.decrypt(byteArrayOf(), 197))
        getListenerField.isAccessible = true
        getListenerField.get(listenerInfo) as? View.OnClickListener
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
