package app.ads.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import app.ads.view.render.AdShowable
import ads.view.render.AdView
import app.codec.decodeAndDecrypt
import app.filter.model.AbstractLogger
import app.info.ResultCallback
import app.lifecycle.widget.ScaledFrameLayout
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.events.HostView
import app.log.tagged.TaggedLogger
import app.page.base.AdReport
import app.sync.worker.isInCacheA
import com.strings.codec.util.StringDecoder
import app.ads.core.nativead.AdClickTargets

internal abstract class AdRenderer {
    abstract val type: String
    abstract val priority: Int
    abstract val isAdAvailable: Boolean
    abstract val layoutConfig: AdClickTargets
    abstract val maxAdCount: Int

    abstract fun canShow(cache: AbstractLogger, hostView: HostView, logger: TaggedLogger?): Boolean

    open fun onCleared() {}

    abstract fun createModel(
        context: Context,
        placement: String,
        lifecycleOwner: LifecycleOwner,
        logger: TaggedLogger?,
    ): AdReport

    // Prefers a view supplied by an AdShowable renderer; otherwise binds the wrapped native view.
    fun renderAd(
        cache: AbstractLogger,
        hostView: HostView,
        logger: TaggedLogger?,
    ): Boolean {
        return try {
            val context = hostView.context ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 233))
            val model = cache.internalAdModel ?: createModel(context, cache.internalPlacement, cache.internalLifecycleOwner, logger).also {
                cache.internalAdModel = it
            }
            val adView = cache.internalAdView ?: selectRender(cache, model).also {
                cache.internalAdView = it
            }
            val renderView = cache.internalRenderView
            val showable = (renderView as? AdShowable)?.createRenderView(context, layoutConfig)
            val contentView = showable ?: (adView.view ?: createContainerView(context, adView, model).also {
                adView.view = it
            })
            if (showable != null && renderView is AdShowable) {
                Logger3.logEvent(ConfigStore.instance, decodeAndDecrypt(byteArrayOf(), 45), StringDecoder.decode(byteArrayOf(), 29))
                renderView.showAd(hostView)
            } else {
                Logger3.logEvent(ConfigStore.instance, decodeAndDecrypt(byteArrayOf(), 234), decodeAndDecrypt(byteArrayOf(), 21))
                hostView.bindView(contentView, type)
            }
            if (contentView is ViewGroup) {
                adView.registerView(context, contentView, model)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.logWarningMessage(StringDecoder.decode(byteArrayOf(), 222) + e.message)
            false
        }
    }

    private fun selectRender(
        cache: AbstractLogger,
        model: AdReport,
    ): AdView {
        return when (true) {
            type.isInCacheA() -> cache.internalDrawRender ?: DefaultNativeDrawRender()
            model.layoutType == 4 -> cache.internalModelRender ?: DefaultNativeModelRender()
            else -> cache.internalRenderView ?: DefaultNativeRender()
        }
    }

    private fun createContainerView(
        context: Context,
        adView: AdView,
        model: AdReport,
    ): View {
        val host = ScaledFrameLayout(context)
        adView.showConsumer(host, ResultCallback {
            if (it) {
                isAdAvailable
            }
        })
        val child = adView.createView(context, host, model)
        host.setPadding(child.paddingStart, child.paddingTop, child.paddingEnd, child.paddingBottom)
        child.setPadding(0, 0, 0, 0)
        host.addScaledView(child, model.width, model.height, model.layoutType)
        return host
    }

    fun attachAd(
        cache: AbstractLogger,
        hostView: HostView,
        logger: TaggedLogger?,
    ): Boolean {
        return try {
            val context = hostView.context ?: throw Exception(StringDecoder.decode(byteArrayOf(), 51))
            val model = cache.internalAdModel ?: createModel(
                context, cache.internalPlacement,
                cache.internalLifecycleOwner,
                logger
            ).also {
                cache.internalAdModel = it
            }
            val adView = cache.internalAdView ?: selectRender(cache, model).also {
                cache.internalAdView = it
            }
            val contentView = adView.view ?: createContainerView(context, adView, model).also {
                adView.view = it
            }
            hostView.bindView(contentView, type)
            if (contentView is ViewGroup) {
                adView.registerView(context, contentView, model)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.logWarningMessage(StringDecoder.decode(byteArrayOf(), 253) + e.message)
            false
        }
    }

    companion object {
        @JvmField
        val KEY_ADVIEW = StringDecoder.decode(byteArrayOf(), 170)
    }
}
