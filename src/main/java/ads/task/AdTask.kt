package ads.task

import ads.scheduler.AdScheduler
import ads.session.AdSession
import app.ads.service.ConfigManager
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.info.ResultCallback
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.events.AdEvent
import app.page.base.Tagged
import com.text.codec.core.StringDecoder
import text.codec.builder.BuilderStringDecryptor

class AdTask(
    private val adRequest: DownloadTask2,
    private val adConfig: FilterItem,
    private val listener: ResultCallback<Tagged<DownloadTask2>>? = null
) : AdSession(adRequest, adConfig) {

    private val description = StringDecoder.decode(byteArrayOf(), 3) + getAdDataSource().name + "]"

    override fun getAdDataSource(): FilterItem = adConfig

    override val loadState: Int
        get() = getConfig().loadState()

    override val retryCount: Int
        get() = getConfig().retryCount()

    override fun getConfig(): DownloadTask2 = adRequest

    override val priority: Int
        get() = Int.MIN_VALUE

    override fun show() {
        var configTimeoutMs = getConfig().timeoutMs()
        // Without a timeout on the request, the configured one for this source applies.
        if (configTimeoutMs == 0L) {
            configTimeoutMs = ConfigManager.instance.getTimeoutFor(getAdDataSource())
        }
        scheduleAfter(configTimeoutMs)
        AdScheduler.instance.enqueue(this)
    }

    override fun close() {
        super.close()
    }

    override fun applyState(state: AdEvent, message: String) {
        when (state) {
            AdEvent.RENDERING -> {
                var errMsg = ""
                var cacheHit = findCachedLoader() != null
                if (!cacheHit) {
                    val cachedAd = AdCache.instance.wrapReadyAd(getAdDataSource())
                    if (cachedAd != null) {
                        cacheHit = true
                        attachCached(cachedAd)
                    } else {
                        errMsg = StringDecoder.decode(byteArrayOf(), 209) + getAdDataSource().name + "]"
                    }
                }
                val stringBuilder = StringBuilder()
                BuilderStringDecryptor.appendDecoded(byteArrayOf(), 57, stringBuilder, cacheHit)
                Logger3.log(
                    ConfigStore.instance,
                    description,
                    BuilderStringDecryptor.appendDecodedAndBuild(byteArrayOf(), 149, stringBuilder, errMsg)
                )
                val event = AdEvent.READY.predicate()
                if (event != null) {
                    listener?.accept(Tagged(getConfig(), event, errMsg))
                }
                onRenderHandled()
            }

            AdEvent.TIMEOUT -> {
                close()
                val event0 = state.predicate()
                if (event0 != null) {
                    listener?.accept(Tagged(getConfig(), event0, message))
                }
            }
            AdEvent.ERROR,
            AdEvent.EXPIRED,
            AdEvent.LIFECYCLE -> {
                close()
                val event1 = state.predicate()
                if (event1 != null) {
                    listener?.accept(Tagged(getConfig(), event1, message))
                }
            }
            else -> {
                val event2 = state.predicate()
                if (event2 != null) {
                    listener?.accept(Tagged(getConfig(), event2, message))
                }
            }
        }
    }
}
