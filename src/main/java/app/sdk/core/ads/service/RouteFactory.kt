package app.sdk.core.ads.service

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.ads.service.AdEventSink
import app.ads.service.AdServiceImpl
import app.ads.service.ConfigManager
import app.log.config.ConfigStore
import ads.view.host.ActivityHost
import ads.view.host.ViewGroupHost
import app.page.base.BaseLoader
import app.page.base.Tagged
import app.filter.model.DownloadTask2
import ads.view.render.AdView
import ads.view.api.AdHost
import app.log.events.SessionTask
import app.info.ResultCallback
import app.info.StatusResult
import app.info.stub.LazyHolder
import app.text.builder.core.BuilderStringDecryptor
import app.text.cipher.core.impl.StringCipher
import com.strings.codec.text.StringDecoder

class RouteFactory private constructor() : LazyHolder<AdEventSink>(), AdEventSink {
    override fun createValue(): AdEventSink {
        return AdServiceImpl()
    }

    /**
     * 记录日志后交给内部实现加载广告。
     *
     * @param source 广告请求配置。
     * @param callback 加载结果回调。
     */
    override fun load(source: DownloadTask2, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean {
        ConfigStore.debug(StringDecoder.decode(byteArrayOf(), 21), StringDecoder.decode(byteArrayOf(), 115) + source.tag)
        return getValue().load(source, callback)
    }

    override fun getView(context: Context, tag: String): StatusResult<BaseLoader> {
        val logTag = StringCipher.decrypt(byteArrayOf(), 48)
        val builder = StringBuilder()
        ConfigStore.debug(logTag, BuilderStringDecryptor.appendTextAndBuild(byteArrayOf(), 104, builder, tag))
        return getValue().getView(context, tag)
    }

    /**
     * 用默认配置的 [DownloadTask2] 请求广告。
     *
     * @param tag 广告位标记。
     * @param callback 加载结果回调。
     */
    fun requestItem(tag: String, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean {
        val logTag = StringDecoder.decode(byteArrayOf(), 141)
        val builder = StringBuilder()
        ConfigStore.debug(logTag, BuilderStringDecryptor.appendTextAndBuild(byteArrayOf(), 80, builder, tag))
        return getValue().load(DownloadTask2(tag), callback)
    }

    /**
     * 请求广告，并给 [DownloadTask2] 设置时长参数。
     *
     * @param tag 广告位标记。
     * @param timeout 写入请求配置的时长。
     * @param callback 加载结果回调。
     */
    fun fetchItem(tag: String, timeout: Long, callback: ResultCallback<Tagged<DownloadTask2>>): Boolean {
        val logTag = StringDecoder.decode(byteArrayOf(), 241)
        val builder = StringBuilder()
        BuilderStringDecryptor.appendText(byteArrayOf(), 224, builder, tag)
        ConfigStore.debug(logTag, BuilderStringDecryptor.appendLongAndBuild(byteArrayOf(), 165, builder, timeout))
        val target = DownloadTask2(tag).apply { this.timeout = timeout }
        return getValue().load(target, callback)
    }

    /**
     * 同 [requestItem]，回调只把结果写入日志。
     *
     * @param tag 广告位标记。
     */
    fun requestDefault(tag: String): Boolean {
        return requestItem(tag) { tagged ->
            ConfigStore.debug(StringDecoder.decode(byteArrayOf(), 85), StringDecoder.decode(byteArrayOf(), 113) + tagged)
        }
    }

    /**
     * 以 [Activity] 作为容器打开广告 Tab。
     *
     * @param tag      广告位标记。
     * @param activity 宿主 [Activity]，包装为 [ActivityHost]。
     * @param owner    绑定到请求配置的 [LifecycleOwner]。
     * @param callback 结果回调。
     * @return [SessionTask]。
     */
    fun openTab(tag: String, activity: Activity, owner: LifecycleOwner, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        val target = DownloadTask2(tag, owner)
        return attachTab(target, ActivityHost(activity), callback)
    }

    /**
     * 以指定 [ViewGroup] 作为容器打开广告 Tab。
     *
     * @param tag       广告位标记。
     * @param container 宿主 [ViewGroup]，包装为 [ViewGroupHost]。
     * @param lifecycleOwner 绑定到请求配置的 [LifecycleOwner]。
     * @param callback  结果回调。
     * @return [SessionTask]。
     */
    fun openTabInGroup(tag: String, container: ViewGroup, lifecycleOwner: LifecycleOwner, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        val target = DownloadTask2(tag, lifecycleOwner)
        return attachTab(target, ViewGroupHost(container), callback)
    }

    /**
     * 按给定宽高构造请求配置并绑定到 [host]。
     *
     * @param tag      广告位标记。
     * @param host     广告容器。
     * @param owner    绑定的 [LifecycleOwner]，可为空。
     * @param view     写入请求配置的 [AdView]，可为空。
     * @param width    宽度，默认 320。
     * @param height   高度，默认 0。
     * @param callback 结果回调。
     * @return [SessionTask]。
     */
    fun createTab(
        tag: String,
        host: AdHost,
        owner: LifecycleOwner? = null,
        view: AdView? = null,
        width: Int = 320,
        height: Int = 0,
        callback: ResultCallback<Tagged<DownloadTask2>>
    ): SessionTask? {
        val target = DownloadTask2(tag, owner, view)
        target.width = width
        target.height = height
        return attachTab(target, host, callback)
    }

    /**
     * 构造请求配置，交给 [apply] 定制后绑定到 [host]。
     *
     * @param tag      广告位标记。
     * @param host     广告容器。
     * @param owner    绑定的 [LifecycleOwner]。
     * @param apply    定制新建的 [DownloadTask2]。
     * @param callback 结果回调。
     * @return [SessionTask]。
     */
    fun openTabWith(tag: String, host: AdHost, owner: LifecycleOwner, apply: ResultCallback<DownloadTask2>,
                                 callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        val target = DownloadTask2(tag, owner)
        apply.accept(target)
        return attachTab(target, host, callback)
    }

    /**
     * 把请求绑定到 [host]；结果先回调 [callback]，再依次交给 [ConfigManager] 中注册的回调。
     *
     * @param tag      广告请求配置。
     * @param host     广告容器。
     * @param callback 调用方的结果回调。
     * @return [SessionTask]。
     */
    override fun attachTab(tag: DownloadTask2, host: AdHost, callback: ResultCallback<Tagged<DownloadTask2>>): SessionTask? {
        ConfigStore.debug(StringCipher.decrypt(byteArrayOf(), 70), StringCipher.decrypt(byteArrayOf(), 180) + tag)
        return getValue().attachTab(tag, host) { value ->
            callback.accept(value)
            for (f in ConfigManager.getInstance().interceptors) {
                f.accept(value)
            }
        }
    }

    override fun release(tag: String) {
        getValue().release(tag)
    }

    override fun refresh() {
        getValue().refresh()
    }

    override fun isCached(tag: String): Boolean {
        return getValue().isCached(tag)
    }

    /**
     * 缓存个数。
     *
     * @param pool 广告位标记
     * @return 内部实现返回的个数
     */
    override fun getCount(pool: String): Int {
        val logTag = StringCipher.decrypt(byteArrayOf(), 60)
        val builder = StringBuilder()
        ConfigStore.debug(logTag, BuilderStringDecryptor.buildWithText(byteArrayOf(), 139, builder, pool))
        return getValue().getCount(pool)
    }

    /**
     * 缓存个数大于 0 时返回 `true`。
     */
    fun hasTab(tag: String): Boolean {
        return getCount(tag) > 0
    }

    override fun pause() {
        getValue().pause()
    }

    override fun resume() {
        getValue().resume()
    }

    override fun onStop() {
        getValue().onStop()
    }

    override fun onDestroy() {
        getValue().onDestroy()
    }

    /** The registry as its callers reach it: `holder.value = ...` sets the service behind it. */
    object holder {
        fun get(): RouteFactory = getInstance()
        fun instance(): RouteFactory = getInstance()
        fun getInstance(): RouteFactory = RouteFactory.getInstance()
        var value: AdEventSink
            get() = getInstance().getValue()
            set(sink) = getInstance().setValue(sink)
    }

    companion object {
        private val lazyInstance: RouteFactory by lazy { RouteFactory() }

        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 112)

        @JvmStatic
        fun getInstance(): RouteFactory {
            return lazyInstance
        }
    }
}
