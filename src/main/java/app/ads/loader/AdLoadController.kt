package app.ads.loader

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.ads.service.TabManager
import app.filter.model.DownloadTask2
import app.dispatch.stub.DispatchStub
import app.lifecycle.bridge.PreloadManager
import app.router.module.facade.ProviderRegistry
import app.settings.StartupManager
import app.codec.decrypt.internal.helper.BuilderStringDecryptor
import app.codec.strings.internal.decode.TextDecoder
import app.util.log.Logger2.LogSink
import app.util.log.Logger2
import com.protect.strings.runtime.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds LoadState suppliers for several kinds of screen. Each provider returns a lambda, so no
 * load starts and no channel exists until that lambda is invoked, and every invocation starts a
 * fresh load with its own channel.
 */
class AdLoadController {

    /**
     * Holds the epoch milliseconds of the last providerForActivity invocation. It stays 0 until
     * then, and at 0 loadInBackground skips its wait.
     */
    internal var lastRequestTime = 0L

    /**
     * Used as a preload URL, and also as the tab key that providerForFragment and
     * providerForDialog pass to startLoad.
     */
    internal val baseUrl = StringDecoder.decode(byteArrayOf(), 151)

    private val fallbackUrl = TextDecoder.decode(byteArrayOf(), 25)

    /**
     * Obtains a new sink on every call; nothing caches it.
     */
    private fun createReporter(): LogSink = Logger2.sinkFor(StringDecoder.decode(byteArrayOf(), 150))

    /** Shows the ad for [tabKey] and reports the outcome through [callback]. */
    internal fun startLoad(
        tabKey: String,
        owner: LifecycleOwner,
        callback: Consumer<Boolean>
    ) {
        // An unknown tab key is only logged and reported here; the show below still runs for it.
        if (!TabManager.getInstance().hasTab(tabKey)) {
            val reporter = createReporter()
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecoded(byteArrayOf(), 142, builder, tabKey)
            reporter.log(builder.append(TextDecoder.decode(byteArrayOf(), 172)).toString())
            val tag = StringDecoder.decode(byteArrayOf(), 248)
            val message = BuilderStringDecryptor.buildDecoded(byteArrayOf(), 168, StringBuilder(), tabKey)
            BuilderStringDecryptor.reportDecoded(byteArrayOf(), 43, message, tag)
        }

        // MainScope() creates a new scope on each call, and nothing here keeps or cancels it, so
        // this class does not tie the launched show to the owner's lifecycle.
        MainScope().launch {
            withContext(Dispatchers.Main) {
                PreloadManager.getInstance().show(
                    owner,
                    tabKey,
                    object : DispatchStub() {
                        // Pause and create both count as success. This listener only ever passes
                        // true to the callback, and onConnect reports without calling it.
                        override fun onPause(task: DownloadTask2) = callback.accept(true)
                        override fun onCreate(task: DownloadTask2) = callback.accept(true)

                        override fun onConnect(task: DownloadTask2) {
                            val tag = TextDecoder.decode(byteArrayOf(), 131)
                            val message = TextDecoder.decode(byteArrayOf(), 161) + tabKey
                            BuilderStringDecryptor.reportDecoded(byteArrayOf(), 21, message, tag)
                        }
                    }
                )
            }
        }
    }

    /**
     * Returns raw unchanged unless isFeatureEnabled is true, in which case the composed result
     * replaces it. The activity parameter is not read.
     */
    private fun decorateUrl(raw: String, activity: FragmentActivity): String {
        var url = raw
        if (isFeatureEnabled()) {
            url = BuilderStringDecryptor.composeDecoded(byteArrayOf(), 224, StringBuilder(), raw)
        }
        return url
    }

    /**
     * The channel receives its value only after loadInBackground has waited out its 2000 ms
     * window, measured from lastRequestTime, and then shown the ad for baseUrl.
     */
    fun providerForLegacyActivity(activity: FragmentActivity): () -> LoadState = {
        val channel = MutableLiveData<Boolean?>()
        MainScope().launch {
            loadInBackground(false, 2000L, activity, Consumer { channel.value = it })
        }
        LoadState(
            tag = "legacy_activity",
            timeoutMs = 2000L,
            debug = false,
            flow = channel.asFlow()
        )
    }

    /**
     * The timeout comes from a startup setting given in seconds: "30" gives 30000 ms, and an
     * absent or non-numeric value falls back to 15, giving 15000 ms. Setting lastRequestTime here
     * shortens any later loadInBackground wait.
     */
    fun providerForActivity(activity: FragmentActivity): () -> LoadState = {
        lastRequestTime = System.currentTimeMillis()

        val rawTimeout = StartupManager.instance
            .encodeString(TextDecoder.decode(byteArrayOf(), 175)).toLongOrNull() ?: 15L
        val timeoutMs = rawTimeout * 1000

        val channel = MutableLiveData<Boolean?>()
        val tag = TextDecoder.decode(byteArrayOf(), 182)
        val message = StringDecoder.decode(byteArrayOf(), 187) + decorateUrl(baseUrl, activity)
        BuilderStringDecryptor.reportDecoded(byteArrayOf(), 189, message, tag)

        PreloadManager.getInstance().preload(
            activity,
            decorateUrl(baseUrl, activity),
            object : DispatchStub() {
                // Only this first preload feeds the channel. The fallback and the two listed
                // entries below use bare stubs whose results are not observed.
                override fun onReady(task: DownloadTask2) {
                    super.onReady(task)
                    channel.value = true
                }

                // onLoad marks failure, so the channel carries false. Whichever of these two
                // callbacks fires last decides the final value.
                override fun onLoad(task: DownloadTask2) {
                    super.onLoad(task)
                    channel.value = false
                }
            }
        )
        PreloadManager.getInstance().preload(activity, decorateUrl(fallbackUrl, activity), DispatchStub())

        listOf(TextDecoder.decode(byteArrayOf(), 44), StringDecoder.decode(byteArrayOf(), 227)).forEach {
            // Each listed entry gets its own preload with a bare DispatchStub, so its outcome
            // never reaches the channel.
            PreloadManager.getInstance().preload(activity, it, DispatchStub())
        }

        LoadState(
            tag = StringDecoder.decode(byteArrayOf(), 128),
            timeoutMs = timeoutMs,
            debug = false,
            flow = channel.asFlow()
        )
    }

    /**
     * The result arrives only through startLoad's callback, so the flow stays silent unless the
     * show reaches pause or create.
     */
    fun providerForFragment(fragment: Fragment): () -> LoadState = {
        val channel = MutableLiveData<Boolean?>()
        startLoad(baseUrl, fragment, Consumer { channel.value = it })
        LoadState(
            tag = "fragment",
            timeoutMs = 5000L,
            debug = false,
            flow = channel.asFlow()
        )
    }

    /**
     * Works like providerForFragment, but the tab key goes through decorateUrl first and the
     * timeout is 1000 ms.
     */
    fun providerForDialog(activity: FragmentActivity): () -> LoadState = {
        val channel = MutableLiveData<Boolean?>()
        startLoad(decorateUrl(baseUrl, activity), activity, Consumer { channel.value = it })
        LoadState(
            tag = "dialog",
            timeoutMs = 1000L,
            debug = false,
            flow = channel.asFlow()
        )
    }

    /**
     * A missing module service counts as disabled, because null does not equal true.
     */
    fun isFeatureEnabled(): Boolean {
        return ProviderRegistry.INSTANCE.getModuleService()?.isDebug() == true
    }

    /**
     * activity.isFinishing is read when the lambda runs, not when the provider is created; a
     * finishing activity yields false.
     */
    fun noopProviderForActivity(activity: FragmentActivity): () -> LoadState = {
        LoadState(
            tag = "activity",
            timeoutMs = -1L,
            debug = false,
            flow = flowOf(!activity.isFinishing)
        )
    }

    /**
     * The flow completes without emitting any value.
     */
    fun emptyProvider(): () -> LoadState = {
        LoadState(
            tag = "empty",
            timeoutMs = 0L,
            debug = false,
            flow = flow {}
        )
    }

    /**
     * Uses fallbackUrl as the tab key, and it is the only channel-backed provider with debug set
     * to true.
     */
    fun providerForFragmentWithCallback(fragment: Fragment): () -> LoadState = {
        val channel = MutableLiveData<Boolean?>()
        startLoad(fallbackUrl, fragment, Consumer { channel.value = it })
        LoadState(
            tag = "fragment_callback",
            timeoutMs = 2000L,
            debug = true,
            flow = channel.asFlow()
        )
    }

    /**
     * The context is not read; the flow always emits a single true.
     */
    fun providerForContext(context: Context): () -> LoadState = {
        LoadState(
            tag = "context",
            timeoutMs = 2000L,
            debug = false,
            flow = flowOf(true)
        )
    }

    fun noopProvider(): () -> LoadState = {
        LoadState(
            tag = "noop",
            timeoutMs = -1L,
            debug = false,
            flow = flow {
                // A leading null comes before the true, so collectors see two values.
                emit(null)
                emit(true)
            }
        )
    }

    /**
     * Emits null when no module service is registered, otherwise its debug flag, read when the
     * lambda is invoked.
     */
    fun defaultProvider(): () -> LoadState = {
        LoadState(
            tag = "default",
            timeoutMs = 0,
            debug = false,
            flow = flowOf(ProviderRegistry.INSTANCE.getModuleService()?.isDebug())
        )
    }

    /**
     * The debug flag picks the tab key: fallbackUrl when true, baseUrl otherwise.
     */
    private suspend fun loadInBackground(
        debug: Boolean,
        delay: Long,
        owner: LifecycleOwner,
        callback: Consumer<Boolean>
    ) {
        createReporter().log(TextDecoder.decode(byteArrayOf(), 23) + delay)

        withContext(Dispatchers.Default) {
            // Waits out whatever remains of the delay since the last request.
            val elapsed = System.currentTimeMillis() - lastRequestTime
            // With a delay of 2000 and a request 500 ms ago, this waits 1500 ms. A zero or
            // negative remainder, as when lastRequestTime is still 0, returns at once.
            kotlinx.coroutines.delay(delay - elapsed)
            // startLoad launches its show on the main dispatcher itself, so only the call is made
            // from this Default block.
            startLoad(if (debug) fallbackUrl else baseUrl, owner, callback)
        }
    }
}
