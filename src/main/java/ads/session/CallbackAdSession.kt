/*
 * Ad session that forwards state changes to an AdRenderer. OnPageEnd and OnEmpty first attach a
 * ready cached ad when no loader is set, report OnPageEnd on success or OnError otherwise, then
 * cancel the task. OnDestroy and OnError close the session, which also removes it from AdScheduler
 * and clears the loader, before forwarding; show arms a timeout and queues the session at the
 * front.
 */
package ads.session

import ads.scheduler.AdScheduler
import ads.task.AdCache
import app.ads.service.ConfigManager
import app.codec.decodeAndDecrypt
import app.codec.text.TextBuilder
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.info.AdRenderer
import app.log.config.ConfigStore
import app.log.core.log
import app.log.events.AdEvent
import app.log.events.MediaViewLoader

class CallbackAdSession(
    override val config: DownloadTask2,
    override val adDataSource: FilterItem,
    filter: AdRenderer<AdEvent, String>
) : AdSession(config, adDataSource) {

    private val resultCallback = filter

    private val logTag =
        decodeAndDecrypt(byteArrayOf(), 165) + adDataSource.name + "]"

    // Attaches a ready cached ad when none is set, then reports success or failure
    private fun encodeToString(cookie: AdEvent) {

        var info = ""
        var success = true

        // An already attached loader counts as success with empty info, so OnPageEnd is reported
        // without touching the cache.
        if (getCallback() == null) {
            val place = AdCache.getInstance().wrapReadyAd(adDataSource)

            if (place != null) {
                setCallback(place)
            } else {
                // For OnEmpty the info stays empty, so the OnError report carries no text; other
                // states describe the miss with the source name.
                if (cookie != AdEvent.OnEmpty) {
                    info = TextBuilder.decrypt(
                        byteArrayOf(),
                        24,
                        StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 4)).append(adDataSource.name)
                    )
                }
                success = false
            }
        }

        val message = StringBuilder()
        TextBuilder.decryptAppendFlag(byteArrayOf(), 230, message, success)
        ConfigStore.instance.log(logTag, TextBuilder.decryptAppend(byteArrayOf(), 214, message, info))

        if (success) {
            resultCallback.accept(AdEvent.OnPageEnd, info)
        } else {
            resultCallback.accept(AdEvent.OnError, info)
        }
    }

    override fun applyState(state: AdEvent, cookie: String) {
        super.applyState(state, cookie)
        ConfigStore.instance.log(logTag, TextBuilder.decryptAppend(byteArrayOf(), 254,
            StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 251)).append(state), cookie))

        // Both branches can stop the pending task: this one calls cancelTask directly, while the
        // other reaches it through close for OnDestroy and OnError.
        if (state == AdEvent.OnPageEnd || state == AdEvent.OnEmpty) {
            encodeToString(state)
            cancelTask()
        } else {
            if (state == AdEvent.OnDestroy || state == AdEvent.OnError) {
                // Closing comes before the accept call, so the renderer hears OnDestroy or OnError
                // only after this session has been removed from the scheduler.
                close()
            }
            resultCallback.accept(state, cookie)
        }
    }

    override fun close() {
        super.close()

        AdScheduler.instance.remove(this)

        getCallback()?.onCleared()
    }

    override fun getPriority(): Int = config.priority

    override fun getLoadState(): Int = config.height

    override fun getRetryCount(): Int = config.width

    override fun show() {
        var timeout = config.timeout

        // Zero means unset, so a session with timeout 0 waits for the per-type default from
        // AdConfig instead.
        if (timeout == 0L) {
            timeout = ConfigManager.AdConfig.instance.getTimeout(adDataSource.type)
        }

        scheduleAfter(timeout)

        AdScheduler.instance.enqueueFirst(this)
    }

    override fun setCallback(codec: MediaViewLoader?) {
        super.setCallback(codec)

        // Auto-refresh is switched on only after the base class has stored the loader and
        // populated its request.
        codec?.setAutoRefresh(true)
    }
}
