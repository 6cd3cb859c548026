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

    override fun clearSession() {
        AdsSdkManager.sharedInstance().clearState()
    }

    override fun reportEvent(eventName: String) {
        AdController.getManager().reportAdEvent(eventName)
    }

    override fun flush() {
        ConfigLoader.shared().prepareAndDispatch()
    }

    override fun findFilterValue(cid: String): Int {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            Logger3.error(ConfigStore.INSTANCE, decodeAndDecrypt(byteArrayOf(  ), 191), StringDecoder.decode(byteArrayOf(  ), 36))
            return 0
        }
        val item = settings.findItem(cid, 0)
        if (item == null) {
            Logger3.error(ConfigStore.INSTANCE, decodeAndDecrypt(byteArrayOf(  ), 106), decodeAndDecrypt(byteArrayOf(  ), 27))
            return 0
        }
        return AdCache.getInstance().countAds(item)
    }

    override fun flushEvents() {
        AdsSdkManager.sharedInstance().flushSdkEvents()
    }

    override fun openSession(task: DownloadTask2, owner: AdHost, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 244), decodeAndDecrypt(byteArrayOf(  ), 254))
            callback.accept(Tagged(task, AdPredicate.DEFAULT, StringDecoder.decode(byteArrayOf(  ), 229)))
            return null
        }
        val item = settings.findItem(task.cid, 0)
        if (item == null) {
            Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 133), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 90, StringBuilder().append(StringDecoder.decode(byteArrayOf(  ), 37)).append(task.cid))
            )
            callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 56, StringBuilder().append(StringDecoder.decode(byteArrayOf(  ), 161)).append(task.cid)))
            )
            return null
        } else {
            val t: SessionHandle = UploadTask(task, item, callback)
            val attached = t.attach(owner)
            if (!attached) {
                Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 19), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 200, StringBuilder().append(decodeAndDecrypt(byteArrayOf(  ), 142)).append(task.cid))
                )
                callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 250, StringBuilder().append(decodeAndDecrypt(byteArrayOf(  ), 19)).append(task.cid)))
                )
                return null
            }
            return t
        }
    }

    override fun loadState(lifecycleOwner: Context, groupCid: String): StatusResult<BaseLoader> {
        val settings = ConfigManager.getInstance().settings
        val result: StatusResult<BaseLoader>?
        if (settings == null) {
            result = StatusResult.failure(message = StringDecoder.decode(byteArrayOf(  ), 186))
        } else {
            val item = settings.findItem(groupCid, 0)
            if (item == null) {
                val builder = StringBuilder()
                BuilderStringDecryptor.TextBuilder.appendPrefixed(byteArrayOf(  ), 183, builder, groupCid)
                result = StatusResult.failure(message = builder.append(StringDecoder.decode(byteArrayOf(  ), 105)).toString())
            } else {
                val report = AdCache.getInstance().getAds(item)
                if (report == null) {
                    result = StatusResult.failure(message = StringDecoder.decode(byteArrayOf(  ), 30))
                } else {
                    val binder = LifecycleBinder(lifecycleOwner)
                    binder.bind(report)
                    result = StatusResult.success(binder)
                }
            }
        }
        return result ?: StatusResult.failure(message = decodeAndDecrypt(byteArrayOf(  ), 96))
    }

    override fun initApp() {
        val storedValue = PrefsStore.getString(decodeAndDecrypt(byteArrayOf(  ), 235), decodeAndDecrypt(byteArrayOf(  ), 214), "")
        val sharedInstance = ConfigLoader.shared()
        val ctx = ApplicationHolder.INSTANCE
        sharedInstance.loadAssetConfig(ctx.getApplication())
        if (TextUtils.isEmpty(storedValue)) {
            ConfigLoader.shared().reportLaunch(ctx.getApplication())
        }
    }

    override fun refreshSession() {
        AdsSdkManager.sharedInstance().resetCache()
    }

    override fun startTask(task: DownloadTask2, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 155), StringDecoder.decode(byteArrayOf(  ), 143))
            callback.accept(Tagged(task, AdPredicate.DEFAULT, decodeAndDecrypt(byteArrayOf(  ), 198)))
            return false
        }
        val cid = task.cid
        val item = settings.findItem(cid, 0)
        if (item == null) {
            val builder = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendPrefixed(byteArrayOf(  ), 92, builder, cid)
            Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 27), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 27, builder))
            val builder1 = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendLabeled(byteArrayOf(  ), 75, builder1, cid)
            callback.accept(Tagged(task, AdPredicate.DEFAULT, BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 144, builder1
            )))
            return false
        }
        val adTask = AdTask(task, item, callback)
        adTask.start()
        return true
    }

    override fun checkFilter(adId: String): Boolean {
        if (!AdReport.DEFAULT.getInstance().isFiltered(adId)) {
            val builder = StringBuilder()
            BuilderStringDecryptor.TextBuilder.appendLabeled(byteArrayOf(  ), 66, builder, adId)
            Logger3.error(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 46), BuilderStringDecryptor.TextBuilder.decodeFrom(byteArrayOf(  ), 117, builder))
            return false
        }
        startTask(DownloadTask2(adId), LoggingConsumer)
        return true
    }

    internal object LoggingConsumer : ResultCallback<Tagged<DownloadTask2>> {

        override fun accept(value: Tagged<DownloadTask2>) {
            Logger3.verbose(ConfigStore.INSTANCE, StringDecoder.decode(byteArrayOf(  ), 132), StringDecoder.decode(byteArrayOf(  ), 236) + value)
        }
    }
}
