/*
 * Base class for ad renderers that turn a cached ad entry into a view shown in a host. Subclasses
 * supply the type, layout config and model creation. renderAd and attachAd share one lazy path:
 * reuse or create the model, reuse or pick an AdView through selectRender, reuse or build a scaled
 * container, then bind it to the host and register it. Each result is stored back on the cache
 * entry, so later calls reuse the same model, AdView and container. Both methods catch any
 * Exception, log a warning and return false.
 */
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
import app.filter.model.DownloadTask2 as AbstractLogger
import app.info.ResultCallback
import app.lifecycle.widget.ScaledFrameLayout
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.events.HostView
import app.log.tagged.TaggedLogger
import app.page.base.AdReport
import app.sync.worker.WebResourceHelper
import com.strings.codec.util.StringDecoder
import app.ads.core.nativead.AdClickTargets

abstract class AdRenderer {
    abstract fun getType(): String
    abstract fun getPriority(): Int
    abstract fun isAdAvailable(): Boolean
    abstract fun getLayoutConfig(): AdClickTargets
    abstract fun getMaxAdCount(): Int

    abstract fun canShow(cache: AbstractLogger, hostView: HostView, logger: TaggedLogger): Boolean

    open fun onCleared() {}

    abstract fun createModel(
        context: Context,
        placement: String,
        lifecycleOwner: LifecycleOwner?,
        logger: TaggedLogger?,
    ): AdReport

    // Prefers a view supplied by an AdShowable renderer; otherwise binds the wrapped native view.
    fun renderAd(
        cache: AbstractLogger,
        hostView: HostView,
        logger: TaggedLogger?,
    ): Boolean {
        return try {
            // A missing context throws here, and the catch below turns that into a false result.
            val context = hostView.getContext() ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 233))
            // The model is created only when the entry has none, so later calls keep the placement
            // and owner from the first call.
            val model = cache.model ?: createModel(context, cache.tag, cache.owner, logger).also {
                cache.model = it
            }
            val adView = cache.adView ?: selectRender(cache, model).also {
                cache.adView = it
            }
            val renderView = cache.renderer
            // A view comes from the entry's renderer only when it is an AdShowable. Otherwise this
            // is null and the native container below is used.
            val showable = (renderView as? AdShowable)?.createRenderView(context, getLayoutConfig())
            val contentView = showable ?: (adView.view ?: createContainerView(context, adView, model).also {
                adView.view = it
            })
            // A non-null showable already implies an AdShowable renderer. The second check is
            // there so showAd can be called on the smart-cast value.
            if (showable != null && renderView is AdShowable) {
                Logger3.log(ConfigStore.instance, decodeAndDecrypt(byteArrayOf(), 45), StringDecoder.decode(byteArrayOf(), 29))
                renderView.showAd(hostView)
            } else {
                Logger3.log(ConfigStore.instance, decodeAndDecrypt(byteArrayOf(), 234), decodeAndDecrypt(byteArrayOf(), 21))
                hostView.bindView(contentView, getType())
            }
            // Registration runs after either branch, but only for ViewGroup content.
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
        // The first matching case wins. For example, a type that isInCacheA accepts gets the draw
        // render even when the position is 4. Each case uses the entry's own render if set, else a
        // default one.
        return when {
            WebResourceHelper.isInCacheA(getType()) -> cache.drawRender ?: DefaultNativeDrawRender()
            model.position == 4 -> cache.modelRender ?: DefaultNativeModelRender()
            else -> cache.renderer ?: DefaultNativeRender()
        }
    }

    private fun createContainerView(
        context: Context,
        adView: AdView,
        model: AdReport,
    ): View {
        val host = ScaledFrameLayout(context)
        // The callback calls isAdAvailable on success but ignores its result.
        adView.showConsumer(host, ResultCallback {
            if (it) {
                isAdAvailable()
            }
        })
        val child = adView.createView(context, host, model)
        // The child's padding moves onto the host and is cleared on the child, so it is applied
        // once, outside the scaled area.
        host.setPadding(child.paddingStart, child.paddingTop, child.paddingEnd, child.paddingBottom)
        child.setPadding(0, 0, 0, 0)
        host.addScaledView(child, model.width, model.height, model.position)
        return host
    }

    /**
     * Does the same lazy setup as renderAd but skips the AdShowable path and always binds the
     * native container.
     */
    fun attachAd(
        cache: AbstractLogger,
        hostView: HostView,
        logger: TaggedLogger?,
    ): Boolean {
        return try {
            val context = hostView.getContext() ?: throw Exception(StringDecoder.decode(byteArrayOf(), 51))
            val model = cache.model ?: createModel(
                context, cache.tag,
                cache.owner,
                logger
            ).also {
                cache.model = it
            }
            val adView = cache.adView ?: selectRender(cache, model).also {
                cache.adView = it
            }
            val contentView = adView.view ?: createContainerView(context, adView, model).also {
                adView.view = it
            }
            hostView.bindView(contentView, getType())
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
