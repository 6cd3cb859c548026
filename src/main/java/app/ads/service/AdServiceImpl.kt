/*
 * Implements AdEventSink without loading or caching any ads. Lifecycle hooks only log an event and
 * param pair through ConfigStore.spillDeferredF. Load requests answer their callback
 * synchronously, before returning, with fixed values. Neither the logging nor the replies depend
 * on earlier calls, because the only fields are two keys decoded once. So callers may invoke these
 * methods in any order and any number of times.
 */
package app.ads.service

import android.content.Context
import app.codec.StringCipher
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.info.StatusResult
import app.log.config.ConfigStore
import app.page.base.BaseLoader
import app.page.base.Tagged
import com.text.codec.strings.StringDecoder
import ads.view.api.AdHost
import app.log.events.SessionTask
import app.log.core.spillDeferredF

/**
 * Stub ad service: logs each lifecycle call and answers load requests
 * with fixed results.
 */
class AdServiceImpl : AdEventSink {

    companion object {
        @JvmField
        val KEY_PRIMARY = StringDecoder.decode(byteArrayOf(), 7)
        @JvmField
        val KEY_SECONDARY = StringDecoder.decode(byteArrayOf(), 212)
    }

    override fun refresh() {
        ConfigStore.spillDeferredF(
            event = StringCipher.decode(byteArrayOf(), 114),
            param = StringDecoder.decode(byteArrayOf(), 91)
        )
    }

    /**
     * The tag argument is unused, so every tag produces the same logged pair.
     */
    override fun release(tag: String) {
        ConfigStore.spillDeferredF(
            event = StringDecoder.decode(byteArrayOf(), 150),
            param = StringCipher.decode(byteArrayOf(), 130)
        )
    }

    override fun pause() {
        ConfigStore.spillDeferredF(
            event = StringDecoder.decode(byteArrayOf(), 185),
            param = StringDecoder.decode(byteArrayOf(), 144)
        )
    }

    override fun resume() {
        ConfigStore.spillDeferredF(
            event = StringDecoder.decode(byteArrayOf(), 218),
            param = StringDecoder.decode(byteArrayOf(), 254)
        )
    }

    /**
     * The callback fires before this returns and carries the same task,
     * AdPredicate.LoadCityCoroutine and a decoded label. The null return means no SessionTask is
     * handed back.
     */
    override fun attachTab(
        task: DownloadTask2,
        host: AdHost,
        callback: ResultCallback<Tagged<DownloadTask2>>,
    ): SessionTask? {
        callback.accept(
            Tagged(
                task,
                AdPredicate.LoadCityCoroutine,
                StringDecoder.decode(byteArrayOf(), 114)
            )
        )
        return null
    }

    /**
     * The result is built from a message alone, and context and tag are not read.
     */
    override fun getView(context: Context, tag: String): StatusResult<BaseLoader> {
        return StatusResult.create(
            message = StringCipher.decode(byteArrayOf(), 131)
        )
    }

    override fun onStop() {
        ConfigStore.spillDeferredF(
            event = StringDecoder.decode(byteArrayOf(), 174),
            param = StringDecoder.decode(byteArrayOf(), 114)
        )
    }

    override fun onDestroy() {
        ConfigStore.spillDeferredF(
            event = StringCipher.decode(byteArrayOf(), 252),
            param = StringCipher.decode(byteArrayOf(), 223)
        )
    }

    /**
     * The callback fires first, carrying the same task and predicate as attachTab but a different
     * label. False is returned only afterwards.
     */
    override fun load(
        task: DownloadTask2,
        callback: ResultCallback<Tagged<DownloadTask2>>,
    ): Boolean {
        callback.accept(
            Tagged(
                task,
                AdPredicate.LoadCityCoroutine,
                StringDecoder.decode(byteArrayOf(), 20)
            )
        )
        return false
    }

    /**
     * After logging, this reports true for any tag.
     */
    override fun isCached(tag: String): Boolean {
        ConfigStore.spillDeferredF(
            event = StringDecoder.decode(byteArrayOf(), 64),
            param = StringCipher.decode(byteArrayOf(), 200)
        )
        return true
    }

    /**
     * Reports zero for every pool name.
     */
    override fun getCount(pool: String): Int {
        return 0
    }
}
