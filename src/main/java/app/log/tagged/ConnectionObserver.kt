/*
 * Listens to ad callbacks for one filter item, logging each under a per-item tag and turning load
 * outcomes into page state requests. Building the observer starts a per-request delay. A finished
 * load asks for retry unless paused, then page end, then cancels the task. A displayed ad may be
 * stored in the ad cache, and an error state is requested unless one of three flags is set.
 */
package app.log.tagged

import app.ads.manager.AdController
import app.ads.manager.AdItem
import app.ads.manager.SessionInfo
import app.ads.service.ConfigManager
import app.codec.Base64DecoderKt
import app.codec.text.BuilderStringDecryptor
import app.filter.model.FilterItem
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.events.AdEvent
import app.log.events.MediaViewLoader
import app.sync.worker.WebResourceHelper
import ads.task.AdCache
import com.guard.strings.runtime.StringDecoder

open class ConnectionObserver(private val request: FilterItem) : PageController(), AdController.AdListener {

    /**
     * Built once from request.name plus a closing bracket; every log line below uses this tag.
     */
    private val tag = StringDecoder.decode(byteArrayOf(), 166) + request.name + "]"

    init {
        // The delay starts at construction, so it counts time before any load callback arrives.
        scheduleAfter(ConfigManager.instance.getTimeoutFor(request))
    }

    override fun onLoadSuccess() {
        Logger3.log(
            ConfigStore.instance,
            tag,
            BuilderStringDecryptor.TextBuilder.decryptText(
                byteArrayOf(),
                177,
                StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 142)).append(elapsedMillis),
            ),
        )
    }

    override fun onLoadFinish() {
        Logger3.log(
            ConfigStore.instance,
            tag,
            BuilderStringDecryptor.TextBuilder.decryptText(
                byteArrayOf(),
                172,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 244)).append(elapsedMillis),
            ),
        )
        // Retry is gated on isPaused, but page end below is requested either way.
        if (!isPaused) {
            requestState(AdEvent.OnRetry)
        }
        requestState(AdEvent.OnPageEnd)
        // Cancelling comes after both state requests.
        cancelTask()
    }

    override fun onDelayElapsed() {
        Logger3.log(ConfigStore.instance, tag, Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 142))
        // Unlike onLoadFinish, retry here is not gated on isPaused, carries an extra argument, and
        // no task is cancelled.
        requestState(AdEvent.OnRetry, StringDecoder.decode(byteArrayOf(), 112))
        requestState(AdEvent.OnPageEnd)
    }

    /**
     * Only logs; a null session logs as null through the safe call.
     */
    override fun onLoadError(item: AdItem?, session: SessionInfo?) {
        Logger3.log(
            ConfigStore.instance,
            tag,
            StringDecoder.decode(byteArrayOf(), 254) + WebResourceHelper.describeEntry(item) + StringDecoder.decode(byteArrayOf(), 1) + session?.toJson(),
        )
    }

    override fun onDisplay(item: AdItem?) {
        Logger3.log(
            ConfigStore.instance,
            tag,
            BuilderStringDecryptor.TextBuilder.decryptInto(
                byteArrayOf(),
                55,
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 235))
                    .append(state)
                    .append(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 147))
                    .append(elapsedMillis),
            ),
        )
        // target may be null; the safe calls below then log null for its type and type name.
        val target = AdController.getManager().getNativeAd(item)
        Logger3.log(
            ConfigStore.instance,
            tag,
            BuilderStringDecryptor.TextBuilder.finishWith(
                StringBuilder()
                    .append(StringDecoder.decode(byteArrayOf(), 96))
                    .append(target)
                    .append(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 175))
                    .append(target?.getType())
                    .append(Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 229)),
                target?.getTypeName(),
                ']',
            ),
        )

        if (item != null) {
            val helper = WebResourceHelper
            // Caching happens only for request types that isInCacheB accepts; the item gets
            // OnResume and is stored under request.value.
            if (helper.isInCacheB(request.type)) {
                helper.dispatchAction(item, AdEvent.OnResume)
                val loader = MediaViewLoader(request, item)
                AdCache.getInstance().putAd(request.value, loader)
            }
        }
        // The error state is requested only when isPaused, isRetry and isEmpty2 are all false.
        if (!isPaused && !isRetry && !isEmpty2) {
            requestState(AdEvent.OnError)
        }
    }

    override fun onFailure(session: SessionInfo?) {
        // Only logs the failure; no state is requested.
        Logger3.log(ConfigStore.instance, tag, Base64DecoderKt.decodeAndDecrypt(byteArrayOf(), 26) + session?.toJson())
    }
}
