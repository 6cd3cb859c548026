package app.log.events

import ads.task.AdCache
import ads.view.render.NativeAdSubtype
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
import app.page.base.CardItem
import app.sync.worker.isSessionType
import com.strings.codec.core.StringDecoder
import java.lang.ref.SoftReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MediaViewLoader(private val adRequest: FilterItem, private val adPlacement: AdItem) : AdRenderer() {
    private val logTag: String = decodeAndDecrypt(byteArrayOf(), 177) + adRequest.name + "]"

    private val adType: Int = adPlacement.extraMaterials

    private val priority: Int = adPlacement.priority

    private var cachedView: SoftReference<CardItem>? = null

    private val started = AtomicBoolean(false)


    private fun buildCardItem(
        context: Context,
        clickTargets: AdClickTargets,
        owner: LifecycleOwner?,
        taggedLogger: TaggedLogger?
    ): CardItem {
        val materials = adPlacement.extraMaterials
        val title = clickTargets.headline ?: ""
        val body = clickTargets.body ?: ""
        val callToAction = clickTargets.callToAction ?: StringDecoder.decode(byteArrayOf(), 76)

        val imageUrls = clickTargets.imageUrls
        val sampledImageUrl = imageUrls?.randomOrNull()
        val mainUrl = sampledImageUrl ?: clickTargets.fallbackImageUrl ?: ""
        val fallbackUrl = clickTargets.fallbackImageUrl
        val url = if (!fallbackUrl.isNullOrEmpty()) fallbackUrl else mainUrl
        val icon: Bitmap? = clickTargets.icon

        val mediaTypeStr = clickTargets.mediaType
        val mediaType: Int = when(mediaTypeStr) {
            StringDecoder.decode(byteArrayOf(), 224) -> 1
            StringDecoder.decode(byteArrayOf(), 85) -> 2
            StringDecoder.decode(byteArrayOf(), 121) -> 3
            else -> 4
        }
        var customMediaView: View? = clickTargets.mediaView
        if (customMediaView == null) {
            Logger3.log(
                ConfigStore.instance,
                logTag, 
                StringDecoder.decode(byteArrayOf(), 163))
            customMediaView = MediaViewSupport.createView(context, sampledImageUrl ?: mainUrl, mediaType, owner)

        }

        val card = CardItem(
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

        val widthDp = adPlacement.extras[
            StringDecoder.decode(byteArrayOf(), 5)]?.toFloatOrNull() ?: 0f
        val heightDp = adPlacement.extras[
            decodeAndDecrypt(byteArrayOf(), 91)]?.toFloatOrNull() ?: 0f

        card.setWidth(ViewDimens.instance.dpToPx(widthDp))
        card.setHeight(ViewDimens.instance.dpToPx(heightDp))

        val builder = StringBuilder()
        TextBuilder.appendDecodedInt(byteArrayOf(), 205, builder, mediaType)
        Logger3.log(
            ConfigStore.instance,
            logTag, 
            builder.append(StringDecoder.decode(byteArrayOf(), 184)).append(widthDp)
                .append(StringDecoder.decode(byteArrayOf(), 52)).append(heightDp).toString()
        )

        card.setCaption((adPlacement.caption?.lowercase(Locale.getDefault()) ?: ""))

        card.setChildViewsProvider { rootView, children ->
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

            clickTargets.registerViews(rootView, children, FrameLayout.LayoutParams(-1, -1))
            clickTargets.bindViews(binder, children, FrameLayout.LayoutParams(-1, -1))
        }

        card.setClickListener{
            taggedLogger?.onAdClicked()
            adPlacement.release()
        }

        return card
    }

    override
    fun createModel(context: Context, unit: String, owner: LifecycleOwner?, taggedLogger: TaggedLogger?): CardItem {
        // 如果已有缓存的视图模型，直接返回
        val existing = cachedView?.get()
        if (existing != null) {
            return existing
        }

        // 从广告管理器获取原生广告数据，没有则抛出异常
        val clickTargets = AdController.manager.getNativeAd(adPlacement)
            ?: throw Exception(decodeAndDecrypt(byteArrayOf(), 60))

        // 设置广告单元 ID
        adPlacement.setAdUnitId(unit)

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
    fun getLayoutConfig(): AdClickTargets {
        val clickTargets = AdController.manager.getNativeAd(adPlacement)
            ?: throw Exception(StringDecoder.decode(byteArrayOf(), 149))
        return clickTargets
    }

    fun setAutoRefresh(enable: Boolean) {
        adPlacement.setRefreshFlag(if (enable) 1 else 0)
    }

    override
    fun isAdAvailable(): Boolean {
        if (started.compareAndSet(false, true)) {
            Logger3.log(
                ConfigStore.instance,
                logTag, decodeAndDecrypt(byteArrayOf(), 123))
            adPlacement.preload()
            adPlacement.prepare()
            AdCache.instance().removeAd(adRequest.value, this)

            AdMetrics.instance().setPriority(adPlacement.extraMaterials)

        }
        return true
    }

    override
    fun getMaxAdCount(): Int {
        val view = cachedView?.get()
        return view?.getSelectedIndex() ?: 0
    }

    fun getAdPlacement(): AdItem {
        return adPlacement
    }

    fun isMediaEnabled(): Boolean {
        return adPlacement.isMediaEnabled()
    }

    fun getAdType(): Int {
        return adType
    }

    override
    fun onCleared() {
        super.onCleared()
        // 清除回调
        AdController.manager.bindCallback(adPlacement, null)
        // 如果是会话广告类型，处理生命周期结束
        if (adRequest.type.isSessionType()) {
            cachedView = null
            Logger3.log(
                ConfigStore.instance, 
                logTag, decodeAndDecrypt(byteArrayOf(), 112) + started.get())
            if (started.get()) {
                // 从管理器移除广告并释放资源
                AdController.manager.removeAd(adPlacement)
                adPlacement.release()
            } else {
                // 尚未启动则关闭自动刷新
                setAutoRefresh(false)
            }
        } else {
            // 其他类型广告：从管理器移除即可
            AdController.manager.removeAd(adPlacement)
        }
    }

    override
    fun getPriority(): Int {
        val view = cachedView?.get()
        return view?.getState() ?: 0
    }

    fun getPriority2(): Int {
        return priority
    }

    override
    fun canShow(downloadTask: DownloadTask2, callOptions: CallOptions, taggedLogger: TaggedLogger): Boolean {
        val isSession = adRequest.type.isSessionType()
        Logger3.log(
            ConfigStore.instance,
            logTag, 
            TextBuilder.appendDecodedBoolean(
                byteArrayOf(), 17,
                StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 188)).append(downloadTask.adId),
                isSession))
        return if (isSession) {
            // 会话类型：注册回调后按内容类型处理广告
            AdController.manager.bindCallback(adPlacement, taggedLogger)
            when (downloadTask.content) {
                is NativeAdSubtype -> {
                    renderAd(downloadTask, callOptions, taggedLogger)
                }
                else -> {
                    attachAd(downloadTask, callOptions, taggedLogger)
                }
            }
        } else {
            // 非会话类型广告：直接应用结果，返回 true
            AdController.manager.handleAdResult(downloadTask.adId, adPlacement, callOptions, taggedLogger)
            AdMetrics.instance().setPriority(adPlacement.extraMaterials)
            true
        }
    }

    fun isLoaded(): Boolean {
        return adPlacement.getLoadState() == 1
    }

}
