/*
 * SessionStore implements AdEventSink by passing lifecycle calls on to shared singletons and by
 * looking up ad slot ids in the current ConfigManager settings. Each lookup method reads the
 * settings, then calls findItem(id, 0). A null at either step logs an error and ends the call
 * early with a fallback result: 0, a failed StatusResult, or a Tagged carrying AdPredicate.DEFAULT
 * that goes to the callback. Only a found item reaches AdCache, UploadTask or AdTask, so these
 * calls can succeed only once ConfigManager holds settings. isCached runs load with
 * LoggingConsumer, so its results reach only the verbose log.
 */
package app.binding

import android.content.Context
import android.text.TextUtils
import app.ads.core.AdsSdkManager
import app.ads.manager.AdController
import app.ads.manager.ConfigLoader
import app.ads.service.AdEventSink
import app.ads.service.AdReport
import app.ads.service.ConfigManager
import app.codec.decodeAndDecrypt
import app.codec.text.BuilderStringDecryptor
import app.crypto.support.ApplicationHolder
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.info.StatusResult
import app.lifecycle.binding.LifecycleBinder
import app.log.config.ConfigStore
import app.log.core.Logger3
import ads.view.api.AdHost
import app.log.events.SessionTask
import app.page.base.BaseLoader
import app.page.base.Tagged
import app.util2.PrefsStore
import ads.task.AdCache
import ads.task.AdTask
import com.codec.text.util.StringDecoder

class SessionStore : AdEventSink {
    companion object {
        val TAG = decodeAndDecrypt(byteArrayOf(  ), 123)
    }

    override fun onDestroy() {
        AdsSdkManager.sharedInstance().clearState()
    }

    override fun release(eventName: String) {
        AdController.getManager().reportAdEvent(eventName)
    }

    override fun pause() {
        ConfigLoader.shared().prepareAndDispatch()
    }

    /**
     * The result is the count AdCache gives for the matching item. A return of 0 covers missing
     * settings, an unknown cid and an empty cache alike, so callers cannot tell these cases apart.
     */
    override fun getCount(cid: String): Int {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            ConfigStore.error(decodeAndDecrypt(byteArrayOf(  ), 191), StringDecoder.decode(byteArrayOf(  ), 36))
            return 0
        }
        val item = settings.findItem(cid, 0)
        if (item == null) {
            ConfigStore.error(decodeAndDecrypt(byteArrayOf(  ), 106), decodeAndDecrypt(byteArrayOf(  ), 27))
            return 0
        }
        return AdCache.getInstance().countAds(item)
    }

    override fun onStop() {
        AdsSdkManager.sharedInstance().flushSdkEvents()
    }

    /**
     * The callback is called here only on failure, and the method then returns null. On success
     * the UploadTask keeps the callback and is returned to the caller as the SessionTask.
     */
    override fun attachTab(task: DownloadTask2, owner: AdHost, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 244), decodeAndDecrypt(byteArrayOf(  ), 254))
            callback.accept(Tagged(task, AdPredicate.DEFAULT, StringDecoder.decode(byteArrayOf(  ), 229)))
            return null
        }
        val item = settings.findItem(task.tag, 0)
        if (item == null) {
            ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 133), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 90, StringBuilder().append(StringDecoder.decode(byteArrayOf(  ), 37)).append(task.tag))
            )
            callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 56, StringBuilder().append(StringDecoder.decode(byteArrayOf(  ), 161)).append(task.tag)))
            )
            return null
        } else {
            val t: SessionHandle = UploadTask(task, item, callback)
            // If attach returns false, nothing holds the task. The failure is logged and sent to
            // the callback, and null is returned, so a caller never gets a task that was not
            // attached.
            val attached = t.attach(owner)
            if (!attached) {
                ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 19), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 200, StringBuilder().append(decodeAndDecrypt(byteArrayOf(  ), 142)).append(task.tag))
                )
                callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 250, StringBuilder().append(decodeAndDecrypt(byteArrayOf(  ), 19)).append(task.tag)))
                )
                return null
            }
            return t
        }
    }

    /**
     * Each failure becomes a StatusResult whose message says which step failed: no settings, an
     * unknown groupCid, or no ready ad.
     */
    override fun getView(lifecycleOwner: Context, groupCid: String): StatusResult<BaseLoader> {
        val settings = ConfigManager.getInstance().settings
        val result: StatusResult<BaseLoader>?
        if (settings == null) {
            result = StatusResult.create(message = StringDecoder.decode(byteArrayOf(  ), 186))
        } else {
            val item = settings.findItem(groupCid, 0)
            if (item == null) {
                val builder = StringBuilder()
                BuilderStringDecryptor.TextBuilder.appendPrefixed(byteArrayOf(  ), 183, builder, groupCid)
                result = StatusResult.create(message = builder.append(StringDecoder.decode(byteArrayOf(  ), 105)).toString())
            } else {
                // wrapReadyAd returns null when the item has no ad ready, so a known slot with an
                // empty cache still gives a failed result.
                val report = AdCache.getInstance().wrapReadyAd(item)
                if (report == null) {
                    result = StatusResult.create(message = StringDecoder.decode(byteArrayOf(  ), 30))
                } else {
                    // The binder is tied to the given Context, wraps the report and is returned as
                    // the BaseLoader.
                    val binder = LifecycleBinder(lifecycleOwner)
                    binder.bind(report)
                    result = StatusResult.success(binder)
                }
            }
        }
        return result ?: StatusResult.create(message = decodeAndDecrypt(byteArrayOf(  ), 96))
    }

    override fun resume() {
        // The preference read defaults to "" when missing. TextUtils.isEmpty therefore treats an
        // absent value and an empty stored value the same way.
        val storedValue = PrefsStore.getString(decodeAndDecrypt(byteArrayOf(  ), 235), decodeAndDecrypt(byteArrayOf(  ), 214), "")
        val sharedInstance = ConfigLoader.shared()
        val ctx = ApplicationHolder.instance
        // Asset config is loaded on every resume. reportLaunch runs only after that load, and only
        // while the stored value is empty.
        sharedInstance.loadAssetConfig(ctx.application)
        if (TextUtils.isEmpty(storedValue)) {
            ConfigLoader.shared().reportLaunch(ctx.application)
        }
    }

    override fun refresh() {
        AdsSdkManager.sharedInstance().resetCache()
    }

    /**
     * A return of true means AdTask.show() was called with the callback, not that an ad was shown.
     * The outcome arrives later through the callback that AdTask holds.
     */
    override fun load(task: DownloadTask2, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 155), StringDecoder.decode(byteArrayOf(  ), 143))
            callback.accept(Tagged(task, AdPredicate.DEFAULT, decodeAndDecrypt(byteArrayOf(  ), 198)))
            return false
        }
        val cid = task.tag
        val item = settings.findItem(cid, 0)
        if (item == null) {
            val builder = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendPrefixed(byteArrayOf(  ), 92, builder, cid)
            ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 27), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 27, builder))
            val builder1 = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendLabeled(byteArrayOf(  ), 75, builder1, cid)
            callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 144, builder1
            )))
            return false
        }
        val adTask = AdTask(task, item, callback)
        adTask.show()
        return true
    }

    /**
     * The method checks the id with AdReport.isValidName and then starts a load. It does not look
     * at AdCache.
     */
    override fun isCached(adId: String): Boolean {
        if (!AdReport.instance.isValidName(adId)) {
            val builder = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendLabeled(byteArrayOf(  ), 66, builder, adId)
            ConfigStore.error(StringDecoder.decode(byteArrayOf(  ), 46), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 117, builder))
            return false
        }
        // The Boolean from load is ignored, so true is returned for any valid name, even when the
        // settings or the item are missing.
        load(DownloadTask2(adId), LoggingConsumer)
        return true
    }

    /**
     * LoggingConsumer is a stateless singleton shared by all isCached calls. Each Tagged result it
     * receives is written to the verbose log through its toString.
     */
    internal object LoggingConsumer : ResultCallback<Tagged<DownloadTask2>> {

        override fun accept(value: Tagged<DownloadTask2>) {
            ConfigStore.verbose(StringDecoder.decode(byteArrayOf(  ), 132), StringDecoder.decode(byteArrayOf(  ), 236) + value)
        }
    }
}
