/*
 * Adapts the StateObserver calls onto LifecycleAdLoader. Each observe method builds a loader tied
 * to the given LifecycleOwner, relays every loader callback to the method of the same name on the
 * supplied LifecycleEventListener, and ends with one call that uses the key. The variants differ
 * only in the view they set and that final call: setAdUnitId, attach to an AdHost, or resetWith.
 * clearStates hands its keys to LinkRouter.open, and hasState asks the TabManager holder for a
 * count, so the class keeps no per-call state of its own.
 */
package app.databinding.layout2

import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.service.TabManager
import app.filter.model.DownloadTask2
import ads.view.api.AdHost
import ads.view.render.AdView
import app.dispatch.stub.LifecycleEventListener
import app.dispatch.stub.StateObserver
import app.ads.lifecycle.LifecycleAdLoader
import app.ads.lifecycle.LinkRouter
import ads.nativeview.AdViewProvider
import app.bootstrap.AppBootstrap
import app.codec.text.core.decodeAndDecrypt
import app.util.log.Logger2
import com.guard.strings.decoder.StringDecoder

class PageLoaderBridge : StateObserver {

    /**
     * Turns on auto refresh and makes setAdUnitId(key) the last builder call. No view or host is
     * set on this path.
     */
    override fun observeState(owner: LifecycleOwner, key: String, listener: LifecycleEventListener) {
        LifecycleAdLoader.Builder(owner)
            .onLoad { listener.onLoad(it) }
            .onPrepared { listener.onPrepared(it) }
            .onShow { listener.onShow(it) }
            .onError { listener.onError(it) }
            .onClick { listener.onClick(it) }
            .onDismiss { listener.onDismiss(it) }
            .onRestore { listener.onRestore(it) }
            .onExpired { listener.onExpired(it) }
            .onShowStarted { listener.onShowStarted(it) }
            .onLoadStarted { listener.onLoadStarted(it) }
            .onStart { listener.onStart(it) }
            .onRetry { listener.onRetry(it) }
            .onClose { listener.onClose(it) }
            .onPause { listener.onPause(it) }
            .setAutoRefresh(true)
            .setAdUnitId(key)
    }

    /**
     * Relays callbacks the same way as observeState, but gives the loader a new AdViewProvider as
     * its view and ends with attach(key, target), which binds the loader to that host. Auto
     * refresh is not set here.
     */
    override fun observeStateWithTarget(
        owner: LifecycleOwner,
        key: String,
        target: AdHost,
        listener: LifecycleEventListener
    ) {
        LifecycleAdLoader.Builder(owner)
            .setView(AdViewProvider())
            .onLoad { listener.onLoad(it) }
            .onPrepared { listener.onPrepared(it) }
            .onShow { listener.onShow(it) }
            .onError { listener.onError(it) }
            .onClick { listener.onClick(it) }
            .onDismiss { listener.onDismiss(it) }
            .onRestore { listener.onRestore(it) }
            .onExpired { listener.onExpired(it) }
            .onShowStarted { listener.onShowStarted(it) }
            .onLoadStarted { listener.onLoadStarted(it) }
            .onStart { listener.onStart(it) }
            .onRetry { listener.onRetry(it) }
            .onClose { listener.onClose(it) }
            .onPause { listener.onPause(it) }
            .attach(key, target)
    }

    /**
     * Passes the context and every key unchanged to LinkRouter.open. An empty keys array is
     * forwarded as it is.
     */
    override fun clearStates(context: Context, vararg keys: String) {
        LinkRouter.open(context, *keys)
    }

    /**
     * Returns true only when the TabManager count for key is at least one. A count of zero or
     * below gives false.
     */
    override fun hasState(key: String): Boolean {
        return TabManager.holder.instance().getCount(key) > 0
    }

    /**
     * The early exit needs all three conditions. Because && short-circuits,
     * AppBootstrap.isFirstRun() is only called once key has matched neither decoded string.
     */
    override fun observeStateOnce(owner: LifecycleOwner, key: String, listener: LifecycleEventListener) {
        // Apart from the two excluded keys, report the result right away without loading.
        if (key != StringDecoder.adaptAdState(byteArrayOf(), 178) &&
            key != decodeAndDecrypt(byteArrayOf(), 97) &&
            AppBootstrap.isFirstRun()) {
            // No loader is built on this path, so only onLoad and then onPause fire, each with its
            // own new DownloadTask2 made from key.
            Logger2.log(StringDecoder.adaptAdState(byteArrayOf(), 165), StringDecoder.adaptAdState(byteArrayOf(), 17))
            listener.onLoad(DownloadTask2(key))
            listener.onPause(DownloadTask2(key))
            return
        }

        // This is the normal path. It turns on auto refresh and ends with resetWith(key) instead
        // of setAdUnitId or attach.
        LifecycleAdLoader.Builder(owner)
            .onLoad { listener.onLoad(it) }
            .onPrepared { listener.onPrepared(it) }
            .onShow { listener.onShow(it) }
            .onError { listener.onError(it) }
            .onClick { listener.onClick(it) }
            .onDismiss { listener.onDismiss(it) }
            .onRestore { listener.onRestore(it) }
            .onExpired { listener.onExpired(it) }
            .onShowStarted { listener.onShowStarted(it) }
            .onLoadStarted { listener.onLoadStarted(it) }
            .onStart { listener.onStart(it) }
            .onRetry { listener.onRetry(it) }
            .onClose { listener.onClose(it) }
            .onPause { listener.onPause(it) }
            .setAutoRefresh(true)
            .resetWith(key)
    }

    /**
     * Works like observeStateWithTarget, except the caller may supply the AdView. When view is
     * null, a new DefaultNativeRender is used instead of an AdViewProvider.
     */
    override fun observeStateWithTargetAndOptions(
        owner: LifecycleOwner,
        key: String,
        target: AdHost,
        view: AdView?,
        listener: LifecycleEventListener
    ) {
        LifecycleAdLoader.Builder(owner)
            .setView(view ?: DefaultNativeRender())
            .onLoad { listener.onLoad(it) }
            .onPrepared { listener.onPrepared(it) }
            .onShow { listener.onShow(it) }
            .onError { listener.onError(it) }
            .onClick { listener.onClick(it) }
            .onDismiss { listener.onDismiss(it) }
            .onRestore { listener.onRestore(it) }
            .onExpired { listener.onExpired(it) }
            .onShowStarted { listener.onShowStarted(it) }
            .onLoadStarted { listener.onLoadStarted(it) }
            .onStart { listener.onStart(it) }
            .onRetry { listener.onRetry(it) }
            .onClose { listener.onClose(it) }
            .onPause { listener.onPause(it) }
            .attach(key, target)
    }

    companion object {
        /**
         * Computed once, when the companion object is first initialized.
         */
        private val lookupKey: String = decodeAndDecrypt(byteArrayOf(), 235)
    }

}
