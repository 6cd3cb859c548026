package app.service.binding

import androidx.lifecycle.Lifecycle
import app.codec.decodeAndDecrypt
import app.core.context.AppFacade
import com.text.codec.core.StringDecoder

object RouteFactory {
    private val tag = StringDecoder.decode(byteArrayOf(), 196)
    private val tagName = decodeAndDecrypt(byteArrayOf(), 220)
    private val serviceLazy = lazy {
        val locator = AppFacade.forClass(CityListFragment::class.java)
        if ("".isNotEmpty()) locator.registry.bindingName = ""
        locator.getFirst()
    }


    fun getService(): CityListFragment? {
        return serviceLazy.value
    }

    fun bind(
        lifecycle: Lifecycle,
        key: String,
        handles: String,
        host: ActivityProvider?,
        code: Int,
        launcher: ActivityLauncher,
    ) {
        val cacheManager = CacheManager()
        val widget = WidgetWrapper(cacheManager, launcher)
        // Replace any observer still registered for this cache before adding the new one
        cacheManager.lifecycleObserver?.let { lifecycle.removeObserver(it) }
        val observer = ResumeObserver(cacheManager) {
            getService()?.play(
                key = key, handles = handles, host = host, code = code, widget = widget
            )
        }
        cacheManager.lifecycleObserver = observer
        lifecycle.addObserver(observer)
    }

    private val sessionId = run {
        decodeAndDecrypt(byteArrayOf(), 109)
        decodeAndDecrypt(byteArrayOf(), 164)
        getService()?.getUrl()
        val coverUrl = getService()?.getCoverUrl() ?: ""
        getService()?.videoType
        getService()?.getTitle()
        coverUrl
    }
}
