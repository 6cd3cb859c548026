/*
 * Wraps one native ad slot (an AdItem tied to a FilterItem request) as an AdRenderer. createModel
 * gets the native ad data from AdController's manager and builds an AdReport card with texts, a
 * media view, a pixel size and a view-binding callback. It keeps the card in a SoftReference,
 * which getMaxAdCount and getPriority read until the card is collected or onCleared drops it. The
 * first call to isAdAvailable starts the slot, and onCleared later checks the started flag to
 * decide whether to release the slot or only stop its refresh. canShow sends display either
 * through the manager's result handler or through renderAd/attachAd, depending on
 * WebResourceHelper.isInCacheA for the request type.
 */
package app.log.events

import ads.task.AdCache
import app.ads.view.render.AdShowable
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.media.MediaViewSupport
import app.ads.core.nativead.AdClickTargets
import app.ads.core.nativead.ViewBinder
import app.ads.manager.AdController
import app.ads.manager.AdItem
import app.ads.render.AdRenderer
import app.ads.service.AdMetrics
import app.codec.TextBuilder
import app.codec.decodeAndDecrypt
import app.crypto.support.ViewDimens
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.log.config.ConfigStore
import app.log.core.Logger3
import app.log.tagged.TaggedLogger
import app.page.base.AdReport
import app.sync.worker.WebResourceHelper
import com.strings.codec.core.StringDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MediaViewLoader(private val adRequest: FilterItem, private val adPlacement: AdItem) : AdRenderer() {
    private val logTag: String = decodeAndDecrypt(byteArrayOf(), 177) + adRequest.name + "]"

    /**
     * Read once at construction, so getAdType and the priority metric keep this value even if the
     * placement later reports another layout type.
     */
    private val adType: Int = adPlacement.getLayoutType()

    private val priority: Int = adPlacement.getEcpm()

    /**
     * A soft reference lets the card be garbage-collected under memory pressure; createModel then
     * builds a new one on its next call.
     */
    private var cachedView: SoftReference<AdReport>? = null

    /**
     * Flips from false to true at most once, and onCleared reads it to choose how to tear down.
     */
    private val started = AtomicBoolean(false)


    private fun buildCardItem(
        context: Context,
        clickTargets: AdClickTargets,
        owner: LifecycleOwner?,
        taggedLogger: TaggedLogger?
    ): AdReport {
        val materials = adPlacement.getLayoutType()
        val title = clickTargets.headline ?: ""
        val body = clickTargets.body ?: ""
        val callToAction = clickTargets.callToAction ?: StringDecoder.decode(byteArrayOf(), 76)

        val imageUrls = clickTargets.imageUrls
        // Picks one image URL at random; this is null when the list is null or empty.
        val sampledImageUrl = imageUrls?.randomOrNull()
        val mainUrl = sampledImageUrl ?: clickTargets.fallbackImageUrl ?: ""
        val fallbackUrl = clickTargets.fallbackImageUrl
        // For example, with imageUrls [a, b] and no fallback, url is the randomly chosen a or b;
        // with fallback "f", url is "f" while the media view below is still built from the sampled
        // image when there is one.
        val url = if (!fallbackUrl.isNullOrEmpty()) fallbackUrl else mainUrl
        val icon: Bitmap? = clickTargets.iconBitmap

        val mediaTypeStr = clickTargets.mediaType
        // The first three decoded strings map to 1, 2 and 3, and any other value, including null,
        // maps to 4.
        val mediaType: Int = when(mediaTypeStr) {
            StringDecoder.decode(byteArrayOf(), 224) -> 1
            StringDecoder.decode(byteArrayOf(), 85) -> 2
            StringDecoder.decode(byteArrayOf(), 121) -> 3
            else -> 4
        }
        var customMediaView: View? = clickTargets.mediaView
        // A media view is created only when the ad data supplies none, and its source URL may be
        // "" when no image URL exists.
        if (customMediaView == null) {
            Logger3.log(
                ConfigStore.instance,
                logTag, 
                StringDecoder.decode(byteArrayOf(), 163))
            customMediaView = MediaViewSupport.createView(context, sampledImageUrl ?: mainUrl, mediaType, owner)

        }

        val card = AdReport(
            materials,
            title,
            body,
            customMediaView,
            mediaType,
            clickTargets.imageUrls,
            callToAction,
            url,
            icon
        )

        // A missing or non-numeric extra gives 0f, so the card's size in pixels becomes 0.
        val widthDp = adPlacement.extras[
            StringDecoder.decode(byteArrayOf(), 5)]?.toFloatOrNull() ?: 0f
        val heightDp = adPlacement.extras[
            decodeAndDecrypt(byteArrayOf(), 91)]?.toFloatOrNull() ?: 0f

        card.width = ViewDimens.dpToPx(widthDp)
        card.height = ViewDimens.dpToPx(heightDp)

        val builder = StringBuilder()
        TextBuilder.appendDecodedInt(byteArrayOf(), 205, builder, mediaType)
        Logger3.log(
            ConfigStore.instance,
            logTag, 
            builder.append(StringDecoder.decode(byteArrayOf(), 184)).append(widthDp)
                .append(StringDecoder.decode(byteArrayOf(), 52)).append(heightDp).toString()
        )

        // Lowercased with the default locale; a null source name gives "".
        card.caption = (adPlacement.getSourceName()?.lowercase(Locale.getDefault()) ?: "")

        // Called later with the inflated root and its children; view ids come from the card's
        // extras, and any missing or non-Int extra becomes 0.
        card.childViewsProvider = app.info.AdRenderer { rootView, children ->
            card.getExtra(StringDecoder.decode(byteArrayOf(), 156)) as? Int
            val mediaViewId = card.getExtra(StringDecoder.decode(byteArrayOf(), 136)) as? Int ?: 0
            val titleId = card.getExtra(StringDecoder.decode(byteArrayOf(), 180)) as? Int ?: 0
            val imageViewId = card.getExtra(decodeAndDecrypt(byteArrayOf(), 65)) as? Int?: 0
            val bodyId = card.getExtra(decodeAndDecrypt(byteArrayOf(), 194)) as? Int ?: 0
            val ctaId = card.getExtra(StringDecoder.decode(byteArrayOf(), 191)) as? Int ?: 0
            val privacyId = card.getExtra(decodeAndDecrypt(byteArrayOf(), 188)) as? Int ?: 0

            val binder = ViewBinder.ViewBinderBuilder(rootView).setMediaViewId(mediaViewId).setTitleId(titleId)
                .setMainImageId(imageViewId).setCallToActionId(ctaId).setPrivacyId(privacyId).setTextId(bodyId)
                .build()

            // The -1 values mean MATCH_PARENT for both width and height.
            clickTargets.registerViews(rootView, children, FrameLayout.LayoutParams(-1, -1))
            clickTargets.registerAdView(binder, children, FrameLayout.LayoutParams(-1, -1))
        }

        // A click is reported to the tagged logger first, and then the placement is released.
        card.clickListener = android.view.View.OnClickListener {
            taggedLogger?.onAdClick(adPlacement)
            adPlacement.release()
        }

        return card
    }

    override
    fun createModel(context: Context, unit: String, owner: LifecycleOwner?, taggedLogger: TaggedLogger?): AdReport {
        // 如果已有缓存的视图模型，直接返回
        val existing = cachedView?.get()
        // A cached card is returned as it is, and the context, unit, owner and logger passed in
        // this call are ignored.
        if (existing != null) {
            return existing
        }

        // 从广告管理器获取原生广告数据，没有则抛出异常
        val clickTargets = AdController.getManager().getNativeAd(adPlacement)
            ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 60))

        // 设置广告单元 ID
        adPlacement.setPlace(unit)

        // 构建新的 CardItem
        val card = buildCardItem(context, clickTargets, owner, taggedLogger)

        // 缓存视图模型以避免重复构建
        cachedView = SoftReference(card)

        return card
    }

    override fun getType(): String {
        return adPlacement.type
    }

    fun getAdRequest(): FilterItem = adRequest

    override
    /**
     * The result is not cached, and each call asks the manager again and throws when it has
     * nothing.
     */
    fun getLayoutConfig(): AdClickTargets {
        val clickTargets = AdController.getManager().getNativeAd(adPlacement)
            ?: throw Exception(StringDecoder.decode(byteArrayOf(), 149))
        return clickTargets
    }

    fun setAutoRefresh(enable: Boolean) {
        if (enable) adPlacement.resume() else adPlacement.stopRefresh()
    }

    override
    fun isAdAvailable(): Boolean {
        // compareAndSet makes the reload, prepare and cache removal run on only the first call,
        // even across threads; the method returns true in every case.
        if (started.compareAndSet(false, true)) {
            Logger3.log(
                ConfigStore.instance,
                logTag, decodeAndDecrypt(byteArrayOf(), 123))
            adPlacement.reload()
            adPlacement.prepare()
            // Removes this renderer from AdCache under the request's value.
            AdCache.getInstance().removeAd(adRequest.value, this)

            AdMetrics.instance().setPriority(adType)

        }
        return true
    }

    override
    fun getMaxAdCount(): Int {
        val view = cachedView?.get()
        // Returns 0 when no card was built or the soft reference has been cleared.
        return view?.selectedIndex ?: 0
    }

    fun getAdPlacement(): AdItem {
        return adPlacement
    }

    fun isMediaEnabled(): Boolean {
        return adPlacement.isSuspended()
    }

    fun getAdType(): Int {
        return adType
    }

    override
    /**
     * The manager's callback for this placement is cleared before either teardown path runs.
     */
    fun onCleared() {
        super.onCleared()
        // 清除回调
        AdController.getManager().bindCallback(adPlacement, null)
        // 如果是会话广告类型，处理生命周期结束
        if (WebResourceHelper.isInCacheA(adRequest.type)) {
            // Only this branch drops the cached card, and the other branch keeps it.
            cachedView = null
            Logger3.log(
                ConfigStore.instance, 
                logTag, decodeAndDecrypt(byteArrayOf(), 112) + started.get())
            // A started slot is removed and released, while one that never started only has
            // auto-refresh turned off.
            if (started.get()) {
                // 从管理器移除广告并释放资源
                AdController.getManager().removeAd(adPlacement)
                adPlacement.release()
            } else {
                // 尚未启动则关闭自动刷新
                setAutoRefresh(false)
            }
        } else {
            // 其他类型广告：从管理器移除即可
            AdController.getManager().removeAd(adPlacement)
        }
    }

    override
    fun getPriority(): Int {
        val view = cachedView?.get()
        // Uses the cached card's state, or 0 when no card is available.
        return view?.state ?: 0
    }

    fun getPriority2(): Int {
        return priority
    }

    override
    /**
     * Logs the task tag and whether the request type counts as a session type before choosing a
     * display path.
     */
    fun canShow(downloadTask: DownloadTask2, callOptions: HostView, taggedLogger: TaggedLogger): Boolean {
        val isSession = WebResourceHelper.isInCacheA(adRequest.type)
        Logger3.log(
            ConfigStore.instance,
            logTag, 
            TextBuilder.appendDecodedBoolean(
                byteArrayOf(), 17,
                StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 188)).append(downloadTask.tag),
                isSession))
        return if (isSession) {
            // 会话类型：注册回调后按内容类型处理广告
            AdController.getManager().bindCallback(adPlacement, taggedLogger)
            // AdShowable renderers go through renderAd, and all others go through attachAd; the
            // result of whichever call runs is returned.
            when (downloadTask.renderer) {
                is AdShowable -> {
                    renderAd(downloadTask, callOptions, taggedLogger)
                }
                else -> {
                    attachAd(downloadTask, callOptions, taggedLogger)
                }
            }
        } else {
            // 非会话类型广告：直接应用结果，返回 true
            AdController.getManager().handleAdResult(downloadTask.tag, adPlacement, callOptions, taggedLogger)
            // Only the non-session path reports the layout type to AdMetrics here, and the session
            // path does not.
            AdMetrics.instance().setPriority(adType)
            true
        }
    }

    fun isLoaded(): Boolean {
        // True only when the placement's load state is exactly 1.
        return adPlacement.getLoadState() == 1
    }

}
