/*
 * Provides stateless helpers for ad items. They read type flags from the shared ConfigManager
 * settings, build summary and label text from decoded string pieces, copy fields between an AdItem
 * and a DownloadTask2, map lifecycle events to item calls, and strip ScaledFrameLayout children
 * from a view group. No state is kept between calls, so the helpers can be called in any order.
 */
package app.sync.worker

import app.ads.manager.AdItem
import app.codec.builder.runtime.BuilderStringDecryptor
import app.codec.text.cipher.runtime.StringDecryptor
import app.ads.service.ConfigManager
import app.filter.model.DownloadTask2
import app.log.config.ConfigStore
import app.log.core.log
import app.log.events.AdEvent
import app.lifecycle.widget.ScaledFrameLayout
import com.runtime.text.codec.StringDecoder
import android.view.View
import android.view.ViewGroup
import java.util.Locale

object WebResourceHelper {

    @JvmField
    val placeholder: String = StringDecoder.decode(byteArrayOf(), 33)

    /**
     * Returns false when the config settings are null, and otherwise uses the settings' own answer
     * for the key; the two other isInCache helpers follow the same pattern.
     */
    fun isInCacheD(key: String): Boolean =
        ConfigManager.getInstance().settings?.isTypeD(key) ?: false

    /**
     * Only TYPE_APP_DOWNLOAD yields text, and a null entry or null session gives "". Each session
     * field that is neither null nor empty is appended between its decoded label pieces, and the
     * builder is then handed to BuilderStringDecryptor to produce the result.
     */
    fun buildSummary(entry: AdItem?, type: Int): String {
        return when (type) {
            AdItem.TYPE_APP_DOWNLOAD -> {
                val session = entry?.getSessionInfo() ?: return ""
                val sb = StringBuilder()
                sb.append(StringDecoder.decode(byteArrayOf(), 131))
                if (!session.packageName.isNullOrEmpty()) {
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 71))
                    sb.append(session.packageName)
                    sb.append(StringDecoder.decode(byteArrayOf(), 40))
                }
                if (!session.appVersion.isNullOrEmpty()) {
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 9))
                    sb.append(session.appVersion)
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 219))
                }
                if (!session.deviceModel.isNullOrEmpty()) {
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 183))
                    sb.append(session.deviceModel)
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 248))
                }
                if (!session.osVersion.isNullOrEmpty()) {
                    sb.append(StringDecryptor.decrypt(byteArrayOf(), 46))
                    sb.append(session.osVersion)
                }
                BuilderStringDecryptor.decryptAndBuild(byteArrayOf(93), 120, sb)
            }
            else -> ""
        }
    }

    /**
     * The bracketed type is always appended, so an unmatched type such as 99 gives "[99]".
     * TYPE_FEED and TYPE_FEED_VIDEO decode the same arguments and so get the same prefix.
     */
    fun formatTypeLabel(type: Int): String {
        val prefix = when (type) {
            AdItem.TYPE_SPLASH -> StringDecryptor.decrypt(byteArrayOf(), 224)
            AdItem.TYPE_APP_DOWNLOAD -> StringDecoder.decode(byteArrayOf(), 133)
            AdItem.TYPE_FEED -> StringDecryptor.decrypt(byteArrayOf(), 45)
            AdItem.TYPE_BANNER -> StringDecoder.decode(byteArrayOf(), 20)
            AdItem.TYPE_FEED_VIDEO -> StringDecryptor.decrypt(byteArrayOf(), 45)
            AdItem.TYPE_INTERSTITIAL -> StringDecryptor.decrypt(byteArrayOf(), 62)
            AdItem.TYPE_REWARD_VIDEO -> StringDecryptor.decrypt(byteArrayOf(), 63)
            AdItem.TYPE_FULLSCREEN_VIDEO -> StringDecryptor.decrypt(byteArrayOf(), 136)
            else -> ""
        }
        return prefix + "[" + type + "]"
    }

    /**
     * A null entry leaves the request untouched. A null source name becomes "", and any other
     * source name is lowercased with the default locale. The request's extras are copied onto the
     * item only after the name and price are set, and each key and value is cast to String, so an
     * entry of another type throws.
     */
    fun populateRequest(entry: AdItem?, request: DownloadTask2) {
        val item = entry ?: return
        val urlPart = item.getSourceName()
        var tail = ""
        if (urlPart != null) {
            tail = urlPart.lowercase(Locale.getDefault())
        }
        request.sourceName = tail
        request.price = item.getPrice()
        val headers = request.extras ?: return
        for ((key, value) in headers) {
            item.putExtra(key as String, value as String)
        }
    }

    fun isInCacheB(key: String): Boolean =
        ConfigManager.getInstance().settings?.isTypeC(key) ?: false

    /**
     * The event is logged for every variant, including those that then return without acting. The
     * ordinal mapping means that reordering AdEvent constants changes which call runs.
     */
    fun dispatchAction(action: AdItem, variant: AdEvent) {
        ConfigStore.log(StringDecoder.decode(byteArrayOf(), 237),
            StringDecoder.decode(byteArrayOf(), 96) + variant)
        // Only these event kinds, by ordinal, trigger an action on the item.
        val fn: AdItem.() -> Unit = when (variant.ordinal) {
            3 -> AdItem::resume
            5 -> AdItem::pause
            8 -> AdItem::destroy
            else -> return
        }
        action.fn()
    }

    fun isInCacheA(key: String): Boolean =
        ConfigManager.getInstance().settings?.isTypeA(key) ?: false

    /**
     * Unlike populateRequest, a null source name here throws a NullPointerException because of the
     * non-null assertion.
     */
    fun describeEntry(entry: AdItem?): String {
        if (entry == null) return StringDecoder.decode(byteArrayOf(), 249)
        return StringDecoder.decode(byteArrayOf(), 155) + entry.getAdId() + StringDecoder.decode(byteArrayOf(), 64) + entry.type +
                StringDecoder.decode(byteArrayOf(), 222) + entry.getMode() + StringDecryptor.decrypt(byteArrayOf(), 143) +
                entry.getSourceName()!!.lowercase(Locale.getDefault()) +
                StringDecoder.decode(byteArrayOf(), 67) + entry.getSlotId() + StringDecoder.decode(byteArrayOf(), 33) + entry.getPrice()
    }

    /**
     * Matching children are gathered first and removed afterwards, because removing inside the
     * index loop would shift later children down and skip some. The list is only allocated once a
     * match is found.
     */
    fun removeCustomChildViews(parent: ViewGroup) {
        var markers: MutableList<View>? = null
        for (i in 0 until parent.childCount) {
            val kid = parent.getChildAt(i)
            if (kid is ScaledFrameLayout) {
                if (markers == null) markers = ArrayList()
                markers.add(kid)
            }
        }
        if (markers.isNullOrEmpty()) return
        for (m in markers) {
            parent.removeView(m)
        }
    }
}
