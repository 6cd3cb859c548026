/*
 * Abstract base for an ad session that keeps a config, a data source and an optional
 * MediaViewLoader callback. Closing only cancels the pending task, and loading delegates to
 * requestState; subclasses supply priority, load state, retry count and show, and may extend close
 * and setCallback.
 */
package ads.session

import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.log.config.ConfigStore
import app.log.core.log
import app.log.events.AdEvent
import app.log.events.MediaViewLoader
import app.log.tagged.TaggedLogger
import app.sync.worker.WebResourceHelper
import com.codec.strings.StringDecoder

abstract class AdSession(
    open val config: DownloadTask2,
    open val adDataSource: FilterItem
) : TaggedLogger(adDataSource.name), AdController {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 79)
    }

    override fun close() {
        cancelTask()
    }

    override fun getAdData(): FilterItem = adDataSource

    private var callback: MediaViewLoader? = null

    override fun getCallback(): MediaViewLoader? = callback

    /**
     * Logs the loader's ad type, stores the loader, then populates a request from its placement
     * and the config; a null loader clears the callback and skips the request.
     */
    override fun setCallback(codec: MediaViewLoader?) {
        ConfigStore.instance.log(StringDecoder.decode(byteArrayOf(), 8),
            StringDecoder.decode(byteArrayOf(), 182) + codec?.getAdType())

        this@AdSession.callback = codec

        codec?.let {
            WebResourceHelper.populateRequest(it.getAdPlacement(), this@AdSession.config)
        }
    }

    override fun load(event: AdEvent, info: String) {
        requestState(event, info)
    }

    abstract override fun getPriority(): Int

    abstract override fun getLoadState(): Int

    abstract override fun getRetryCount(): Int

    abstract override fun show()
}
