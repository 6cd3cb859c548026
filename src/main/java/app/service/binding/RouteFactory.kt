/*
 * Keeps one WidgetHolder per Lifecycle and registers a resume observer that forwards a play
 * request to the lazily looked-up WidgetApi. Each bind swaps out the holder's previous observer,
 * so only the newest request fires on resume.
 */
package app.service.binding

import androidx.lifecycle.Lifecycle
import app.codec.decodeAndDecrypt
import app.core.context.AppFacade
import com.text.codec.core.StringDecoder
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object RouteFactory {
    val tag = StringDecoder.decode(byteArrayOf(), 196)
    val tagName = decodeAndDecrypt(byteArrayOf(), 220)
    // each lifecycle's holder, weakly: its observer keeps it, and reaches back to the lifecycle
    private val holders = WeakHashMap<Lifecycle, WeakReference<WidgetHolder>>()
    private val serviceLazy = lazy {
        val locator = AppFacade.forClass(WidgetApi::class.java)
        if ("".isNotEmpty()) locator.registry.bindingName = ""
        locator.getFirst()
    }


    fun getService(): WidgetApi? {
        return serviceLazy.value
    }

    fun bind(
        lifecycle: Lifecycle,
        key: String,
        handles: String,
        host: ActivityProvider?,
        code: Int,
        launcher: Widget,
    ) {
        // Reuses the holder while its weak reference is alive; otherwise creates one and caches it
        // under this lifecycle.
        val cacheManager = holders[lifecycle]?.get() ?: WidgetHolder().also { holders[lifecycle] = WeakReference(it) }
        val widget = WidgetWrapper(cacheManager, launcher)
        // Replace any observer still registered for this cache before adding the new one
        cacheManager.lifecycleObserver?.let { lifecycle.removeObserver(it) }
        val observer = ResumeObserver(cacheManager) {
            // The service is fetched at each resume, so without one the call does nothing.
            getService()?.play(key, handles, host, code, widget)
        }
        cacheManager.lifecycleObserver = observer
        lifecycle.addObserver(observer)
    }

    /**
     * Calls the service getters when the object initializes but keeps only the cover URL, or an
     * empty string when it is absent.
     */
    val sessionId = run {
        decodeAndDecrypt(byteArrayOf(), 109)
        decodeAndDecrypt(byteArrayOf(), 164)
        getService()?.getUrl()
        val coverUrl = getService()?.getCoverUrl() ?: ""
        getService()?.videoType
        getService()?.getTitle()
        coverUrl
    }
}
