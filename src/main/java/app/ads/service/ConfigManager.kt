/*
 * Holds process-wide configuration in one lazily created instance. The filter set and session
 * config arrive as LiveData results, and the getters read the latest posted value, so they return
 * null or false until something is posted. Hosts, tags, paths, interceptors and filters grow
 * through add methods that return the same instance, so calls can be chained.
 */
package app.ads.service

import app.codec.decodeAndDecrypt
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.filter.model.FilterSet
import app.info.Predicate
import app.info.ResultCallback
import app.info.StatusResult
import app.page.base.SessionConfig
import app.page.base.Tagged
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.JvmStatic

class ConfigManager private constructor() {
    val settingsLiveData = MutableLiveData<StatusResult<FilterSet>>()
    val sessionLiveData = MutableLiveData<StatusResult<SessionConfig>>()

    /**
     * Null both when nothing has been posted and when the posted result has no data.
     */
    val settings: FilterSet? get() = settingsLiveData.value?.data

    /**
     * Passes 0 as the second argument to the filter set; with no settings loaded the answer is
     * false rather than an error.
     */
    fun hasTypeAForKey(key: String): Boolean {
        return settings?.hasTypeAForKey(key, 0) ?: false
    }

    val hosts: MutableList<String> = mutableListOf()
    val tags: MutableList<String> = mutableListOf()
    val paths: MutableList<String> = mutableListOf()
    /**
     * Kept private so reads go through getTimeout, which supplies the default for tags that were
     * never set.
     */
    private val timeouts = mutableMapOf<String, Long>()
    val interceptors: MutableList<ResultCallback<Tagged<DownloadTask2>>> = mutableListOf()
    val filters: MutableList<Predicate<FilterItem, Boolean>> = mutableListOf()
    private var enabled = false
    private var debugEnabled = false
    private var verbose = false

    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    fun setDebugEnabled(enabled: Boolean): ConfigManager {
        debugEnabled = enabled
        return this
    }

    @Deprecated(message = "use [OpeManager.getInstance().debug]")
    fun isDebugEnabled(): Boolean = debugEnabled

    fun setVerbose(verbose: Boolean): ConfigManager {
        this.verbose = verbose
        return this
    }

    fun isVerbose(): Boolean = verbose

    fun addFilter(filter: Predicate<FilterItem, Boolean>) = apply {
        filters.add(filter)
    }

    fun removeFilter(filter: Predicate<FilterItem, Boolean>) {
        filters.remove(filter)
    }

    fun addTag(tag: String) = apply {
        tags.add(tag)
    }

    fun setTimeout(tag: String, timeoutMs: Long) = apply {
        timeouts[tag] = timeoutMs
    }

    /**
     * Example: after setTimeout("a", 1000), getTimeout("a") is 1000 and getTimeout("b") is 5000.
     */
    fun getTimeout(tag: String): Long {
        return timeouts[tag] ?: DEFAULT_TIMEOUT
    }

    fun setEnabled(enabled: Boolean) = apply {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun addHost(host: String) = apply {
        hosts.add(host)
    }

    fun addPath(path: String) = apply {
        paths.add(path)
    }

    fun addInterceptor(callback: ResultCallback<Tagged<DownloadTask2>>) = apply {
        interceptors.add(callback)
    }

    fun removeInterceptor(callback: ResultCallback<Tagged<DownloadTask2>>) {
        interceptors.remove(callback)
    }

    val session: SessionConfig?
        get() = sessionLiveData.value?.data

    // The timeout is the same for every item.
    fun getTimeoutFor(item: FilterItem): Long {
        // Does not read the per-tag map, so values from setTimeout have no effect here.
        return LONG_TIMEOUT
    }

    fun findProfile(key: String): FilterItem? {
        return settings?.findItem(key, 0)
    }

    companion object AdConfig {
        @JvmField
        val TAG = decodeAndDecrypt(byteArrayOf(),
            22
        )

        const val DEFAULT_TIMEOUT = 5000L
        const val LONG_TIMEOUT = 60000L

        /**
         * Kotlin's default lazy is synchronized, so the single instance is built once even under
         * concurrent first calls; getInstance and instance both return it.
         */
        private val lazyInstance = lazy { ConfigManager() }

        @JvmStatic
        fun getInstance(): ConfigManager = createInstance()

        /** Kotlin callers reach it as `ConfigManager.instance`. */
        val instance: ConfigManager
            /**
             * Renamed on the JVM so this getter does not clash with getInstance for Java callers.
             */
            @JvmName("instanceValue") get() = createInstance()

        private fun createInstance(): ConfigManager = lazyInstance.value
    }
}
