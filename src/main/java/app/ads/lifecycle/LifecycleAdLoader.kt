/*
 * Wires ad callbacks to a lifecycle owner that is held weakly. A Builder collects callbacks into
 * two EnumMaps keyed by AdEventType, a show map and a load map, then one of three final calls
 * copies the maps and the ad unit id onto the loader and starts a flow: setAdUnitId runs loadAd,
 * attach runs reloadAd through TabManager, and resetWith runs showFallback through PromptLauncher.
 * Each flow reports events through a StatusDispatcher bound to dispatchEvent, which looks up the
 * callback for that event in each map and runs it.
 */
package app.ads.lifecycle

import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.DefaultNativeRender
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.ads.service.ConfigManager
import app.ads.service.TabManager
import app.filter.model.DownloadTask2
import ads.view.api.AdHost
import ads.view.render.AdView
import app.ads.service.render.CloseableAdView
import app.codec.builder.BuilderStringDecryptor
import app.codec.decodeAndDecrypt
import app.ui.dialog.sheet.PromptLauncher
import app.util.log.Logger2
import com.obfuscation.strings.runtime.StringDecoder
import java.lang.ref.WeakReference
import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The private constructor means only Builder creates instances, and the builder's final call
 * decides which load flow runs.
 */
class LifecycleAdLoader private constructor() {
    /**
     * Each final builder call sets this before its flow starts. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adUnitId: String

    /**
     * Only attach sets this, and reloadAd, which reads it, is only reached through attach.
     */
    private lateinit var adHost: AdHost

    // Created empty on first read when the builder did not hand one over.
    private var showCallbacks: EnumMap<AdEventType, (suspend (DownloadTask2) -> Unit)>? = null
        get() {
            if (field == null) {
                field = EnumMap(AdEventType::class.java)
            }
            return field
        }
    private var loadCallbacks: EnumMap<AdEventType, (suspend (DownloadTask2) -> Unit)>? = null
        get() {
            if (field == null) {
                field = EnumMap(AdEventType::class.java)
            }
            return field
        }

    /**
     * The owner is held weakly so the loader does not keep an Activity or Fragment alive. Once it
     * is cleared, dispatchEvent drops events and context falls back to the app context.
     */
    private lateinit var owner: WeakReference<LifecycleOwner>
    private val context: Context?
        get() {
            val owner = owner.get()
            // An Activity is itself a Context. A Fragment uses requireContext, which throws if the
            // fragment is not attached.
            val context = when (owner) {
                is Activity -> owner
                is Fragment -> owner.requireContext()
                else -> AppContextHolder.context
            }
            return context
        }

    private var isClosed = false
    private var adView: AdView? = null
    private var autoRefresh = false

    open class Builder(owner: LifecycleOwner) {

        /**
         * The maps are created lazily, so a final call made with no registrations hands the loader
         * two empty maps.
         */
        private val showCallbacks by lazy { EnumMap<AdEventType, (suspend (DownloadTask2) -> Unit)>(AdEventType::class.java) }
        private val loadCallbacks by lazy { EnumMap<AdEventType, (suspend (DownloadTask2) -> Unit)>(AdEventType::class.java) }

        private val loader = LifecycleAdLoader()

        init {
            loader.owner = WeakReference(owner)
        }

        /**
         * forLoad picks the map. Registering the same event twice in one map keeps only the later
         * callback. For example, onClick followed by onAny leaves onAny's callback on CLICKED in
         * the show map.
         */
        private fun register(event: AdEventType, forLoad: Boolean = false, callback: suspend (DownloadTask2) -> Unit): Builder {
            if (forLoad) {
                loadCallbacks[event] = callback
            } else {
                showCallbacks[event] = callback
            }
            return this
        }

        fun onLoad(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.FAILED, true, callback)

        fun onShow(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.SHOWN, callback = callback)

        /**
         * Returns Unit rather than Builder, so it ends the chain, as attach and resetWith do.
         */
        fun setAdUnitId(adUnitId: String) {
            loader.adUnitId = adUnitId
            loader.showCallbacks = showCallbacks
            loader.loadCallbacks = loadCallbacks

            loader.loadAd()
        }

        fun onClose(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.CLOSED, callback = callback)


        fun onError(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.FAILED, callback = callback)

        /**
         * Writes the show map for CLICKED and FAILED, so it replaces callbacks from onClick or
         * onError registered before it.
         */
        fun onAny(callback: suspend (DownloadTask2) -> Unit): Builder {
            register(AdEventType.CLICKED, callback = callback)
            register(AdEventType.FAILED, callback = callback)
            return this
        }

        fun attach(adUnitId: String, adHost: AdHost) {
            loader.adUnitId = adUnitId
            loader.adHost = adHost
            loader.showCallbacks = showCallbacks
            loader.loadCallbacks = loadCallbacks
            loader.reloadAd()
        }

        fun onClick(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.CLICKED, callback = callback)

        fun onReward(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.NOT_FOUND, callback = callback)

        fun onImpression(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.STARTED, callback = callback)

        fun onDismiss(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.SHOWN, true, callback)

        fun onPrepared(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.LOADED, true, callback)

        fun onShowStarted(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.LOADED, callback = callback)

        fun setAutoRefresh(b: Boolean): Builder {
            loader.autoRefresh = b
            return this
        }

        fun onRetry(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.CLOSED, true, callback)

        fun onExpired(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.NOT_FOUND, true, callback)

        fun setAdView(adView: AdView): Builder =
            apply { loader.adView = adView }

        /**
         * Writes the load map for CLICKED and FAILED, so onLoadFailed and onLoad on the same
         * builder replace, or are replaced by, these entries.
         */
        fun onAllEvents(callback: suspend (DownloadTask2) -> Unit): Builder {
            register(AdEventType.CLICKED, true, callback)
            register(AdEventType.FAILED, true, callback)
            return this
        }


        fun onLoadFailed(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.CLICKED, true, callback)

        fun onLoadStarted(callback: suspend (DownloadTask2) -> Unit): Builder =
            register(AdEventType.STARTED, true, callback)

        fun resetWith(adUnitId: String) {
            loader.adUnitId = adUnitId
            loader.showCallbacks = showCallbacks
            loader.loadCallbacks = loadCallbacks

            loader.showFallback()
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 69)
    }

    /**
     * When no view was supplied, a DefaultNativeRender is used and a warning is logged.
     */
    private fun reloadAd() {
        if (adView == null) {
            Logger2.w(StringDecoder.decode(byteArrayOf(), 30), decodeAndDecrypt(byteArrayOf(), 48))
            adView = DefaultNativeRender()
        }

        // An adView that is a CloseableAdView has closeAd called before createTab receives it.
        if (adView is CloseableAdView) (adView as CloseableAdView).closeAd()

        Logger2.d(decodeAndDecrypt(byteArrayOf(), 145), "${StringDecoder.decode(byteArrayOf(), 154)}$adUnitId]")
        TabManager.getInstance().createTab(
            adUnitId, adHost, owner.get(), adView,
            callback = StatusDispatcher(adUnitId, ::dispatchEvent)
        )
    }

    /**
     * The cached branch would fire CLOSED, STARTED and CLICKED in that order. Otherwise the prompt
     * is launched only when a context is available; with a null context nothing launches and no
     * events are sent.
     */
    private fun showFallback() {
        if (isAdCached()) {
            dispatchEvent(adUnitId, AdEventType.CLOSED, DownloadTask2(adUnitId))
            dispatchEvent(adUnitId, AdEventType.STARTED, DownloadTask2(adUnitId))
            dispatchEvent(adUnitId, AdEventType.CLICKED, DownloadTask2(adUnitId))
        } else {
            context?.let { PromptLauncher.launchRequest(it, adUnitId, true, StatusDispatcher(adUnitId, ::dispatchEvent)) }
        }
    }

    /**
     * A positive tab count for this unit fires LOADED then NOT_FOUND at once. For example, a count
     * of 2 sends both events, while a count of 0 registers a dispatcher with PromptLauncher so
     * events arrive later.
     */
    private fun loadAd() {
        if (isAdCached()) {
            dispatchEvent(adUnitId, AdEventType.LOADED, DownloadTask2(adUnitId))
            dispatchEvent(adUnitId, AdEventType.NOT_FOUND, DownloadTask2(adUnitId))
            return
        }

        if (TabManager.getInstance().getCount(adUnitId) > 0) {
            Logger2.d(StringDecoder.decode(byteArrayOf(), 55), decodeAndDecrypt(byteArrayOf(), 151))
            dispatchEvent(adUnitId, AdEventType.LOADED, DownloadTask2(adUnitId))
            dispatchEvent(adUnitId, AdEventType.NOT_FOUND, DownloadTask2(adUnitId))
        } else {
            PromptLauncher.setListener(adUnitId, StatusDispatcher(adUnitId, ::dispatchEvent))
        }
    }

    // The profile is looked up, but no cached ad is ever reported.
    private fun isAdCached(): Boolean {
        val profile = ConfigManager.getInstance().findProfile(adUnitId)
        profile?.type
        val hasCachedAd = false
        Logger2.d(decodeAndDecrypt(byteArrayOf(), 95), "${StringDecoder.decode(byteArrayOf(), 85)}$hasCachedAd]")
        return hasCachedAd
    }

    // Show callbacks run right away; load callbacks wait until the owner is resumed.
    private fun dispatchEvent(adUnitId: String, event: AdEventType, task: DownloadTask2?) {
        val tag = decodeAndDecrypt(byteArrayOf(), 29)
        val message = StringBuilder()
        BuilderStringDecryptor.appendDecoded(byteArrayOf(), 13, message, adUnitId)
        Logger2.d(tag, message.append(StringDecoder.decode(byteArrayOf(), 185)).append(event).append(']').toString())
        // With the owner gone, the event is logged and then dropped.
        owner.get()?.let {

            // Main.immediate runs the block without re-dispatching when the caller is already on
            // the main thread. lifecycleScope cancels the coroutine when the owner is destroyed.
            it.lifecycleScope.launch(Dispatchers.Main.immediate) {
                showCallbacks?.get(event)?.invoke(task ?: DownloadTask2(adUnitId))

                // whenResumed suspends until the owner reaches RESUMED, so the load callback
                // always runs after the show callback has finished. If the owner is destroyed
                // first, the load callback never runs.
                it.whenResumed {
                    loadCallbacks?.get(event)?.invoke(task ?: DownloadTask2(adUnitId))
                }
            }
        }
    }
}
