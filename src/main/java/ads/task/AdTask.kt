/*
 * Wraps a DownloadTask2 request and its FilterItem as an AdSession that is queued on AdScheduler
 * and reports state changes to an optional listener. show arms a timeout and then enqueues the
 * task. In applyState, OnPageEnd falls back to a ready ad from AdCache when no callback is set,
 * then logs the outcome, reports it and cancels the task. OnError, OnRetry and OnDestroy close the
 * session before reporting. Each report is a Tagged carrying config, the event returned by
 * predicate and a message, and it is sent only when predicate returns non-null.
 */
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

    /**
     * Built once from the source's name and used as the log tag in applyState.
     */
    private val description = StringDecoder.decode(byteArrayOf(), 3) + adDataSource.name + "]"

    /**
     * Load state and retry count come straight from the request's height and width fields.
     */
    override fun getLoadState(): Int = config.height

    override fun getRetryCount(): Int = config.width

    /**
     * Int.MIN_VALUE is the smallest Int, so this task ranks at or below any other priority value.
     */
    override fun getPriority(): Int = Int.MIN_VALUE

    override fun show() {
        var configTimeoutMs = config.timeout
        // Without a timeout on the request, the configured one for this source applies.
        if (configTimeoutMs == 0L) {
            configTimeoutMs = ConfigManager.instance.getTimeoutFor(adDataSource)
        }
        // The timer is armed before queuing, so time spent waiting in the scheduler counts toward
        // it; a request timeout of 5000 is used as is, while 0 takes the source's configured
        // value.
        scheduleAfter(configTimeoutMs)
        AdScheduler.instance.enqueue(this)
    }

    override fun close() {
        super.close()
    }

    override fun applyState(state: AdEvent, message: String) {
        when (state) {
            AdEvent.OnPageEnd -> {
                var errMsg = ""
                // A callback already set counts as a hit; only otherwise is the cache consulted.
                var cacheHit = getCallback() != null
                if (!cacheHit) {
                    val cachedAd = AdCache.getInstance().wrapReadyAd(adDataSource)
                    if (cachedAd != null) {
                        cacheHit = true
                        setCallback(cachedAd)
                    } else {
                        // With no cached ad, errMsg becomes non-empty and goes to both the log
                        // line and the listener.
                        errMsg = StringDecoder.decode(byteArrayOf(), 209) + adDataSource.name + "]"
                    }
                }
                val stringBuilder = StringBuilder()
                BuilderStringDecryptor.appendDecoded(byteArrayOf(), 57, stringBuilder, cacheHit)
                Logger3.log(
                    ConfigStore.instance,
                    description,
                    BuilderStringDecryptor.appendDecodedAndBuild(byteArrayOf(), 149, stringBuilder, errMsg)
                )
                // The report uses OnPause's predicate, not OnPageEnd's.
                val event = AdEvent.OnPause.predicate()
                if (event != null) {
                    listener?.accept(Tagged(config, event, errMsg))
                }
                // Cancelling happens after reporting, whether or not an ad was found.
                cancelTask()
            }

            AdEvent.OnError,
            AdEvent.OnRetry,
            AdEvent.OnDestroy -> {
                // Closing comes first, so the listener is told only after the session is closed.
                close()
                val event1 = state.predicate()
                if (event1 != null) {
                    listener?.accept(Tagged(config, event1, message))
                }
            }
            else -> {
                // Any other state is only reported with the given message and neither closes nor
                // cancels the task.
                val event2 = state.predicate()
                if (event2 != null) {
                    listener?.accept(Tagged(config, event2, message))
                }
            }
        }
    }
}
