/*
 * Builds a list screen in which each row shows one part of the current session configuration as
 * text. loadItems adds fourteen section objects in a fixed order. For each section,
 * BaseSection.loadSubtitle fetches the current Session from ConfigStore, takes out that section's
 * part with extract and formats it with render. When the session or that part is missing, it shows
 * a fixed decoded message instead. Several sections also await counters from CacheManager, and the
 * interval rows await the last refresh time, so all subtitles are built in suspend code. Views
 * that have been looked up are kept in viewCache, which is emptied when the view is destroyed or
 * when clearViewCache is called.
 */
package app.assets.browser

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.assets.core.ui.databinding.FragmentListBinding
import app.network.model.ConfigStore
import app.network.model.Session
import app.assets.core.ui.model.config.AdConfig
import app.assets.core.ui.model.config.AdItem
import app.ads.config.AdSettings
import app.ads.config.AdTabConfig
import app.assets.core.ui.model.config.CallOptions
import app.ads.config.ChannelConfig
import app.data.store.keys.pref.names.AppInfo
import app.data.store.local.prefs.cache.CacheManager
import app.util.strings.codec.cipher.TextDecoder
import app.util.text.builder.TextBuilder
import com.strings.secure.codec.StringDecoder
import kotlin.math.abs
import kotlinx.coroutines.rx3.await

/**
 * Lists the values of the current configuration, one section per row.
 */
class ListFragment : RecyclerFragment() {

    /**
     * Set only in createBinding. getRecyclerView and onActivityCreated read it, so they must run
     * after createBinding, or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentListBinding
    /**
     * Maps view ids to views found under the fragment's current root. The entries belong to one
     * view hierarchy, so they must be dropped when that hierarchy goes away.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * The order of these calls fixes the order of the rows. A capacity of 16 holds the fourteen
     * sections without the list having to grow.
     */
    override suspend fun loadItems(): ArrayList<RecyclerFragment.ListItem> {
        val items = ArrayList<RecyclerFragment.ListItem>(16)
        addItem(items, RelativeTimeSection())
        addItem(items, SubtitleSection())
        addItem(items, TypesSection())
        addItem(items, ItemCountSection())
        addItem(items, WrappedSection())
        addItem(items, DetailSection())
        addItem(items, MapSection())
        addItem(items, ListCountSection())
        addItem(items, StatusSection())
        addItem(items, ExtendedDetailSection())
        addItem(items, FullDetailSection())
        addItem(items, StatsSection())
        addItem(items, TitleSection())
        addItem(items, TagsSection())
        return items
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): androidx.databinding.ViewDataBinding {
        // Passing false leaves attaching the root to the fragment machinery. The binding is stored
        // before it is returned so that later callbacks can reach its views.
        binding = FragmentListBinding.inflate(inflater, group, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super, by which point createBinding has already filled the binding. It
        // assigns the binding's header variable from a decoded string.
        binding.header = StringDecoder.decode(byteArrayOf(), 96)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here stops it from holding views of a destroyed hierarchy. Otherwise
        // findCachedView could hand back stale views after the fragment's view is recreated.
        viewCache.clear()
    }

    /**
     * Returns the cached view first; otherwise it searches the current root. A miss (no root yet,
     * or no view with that id) returns null and is not cached, so a later call searches again.
     */
    override fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val v = view?.findViewById<View>(id) ?: return null
        viewCache[id] = v
        return v
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /** Section whose subtitle is rendered from a part of the current configuration. */
    abstract class BaseSection<F : Any>(title: CharSequence) : RecyclerFragment.SubtitleListItem(title) {
        /**
         * Returning null makes loadSubtitle show a fallback text, so render is only ever called
         * with a non-null value.
         */
        abstract fun extract(config: Session): F?
        abstract suspend fun render(config: Session, settings: F): CharSequence

        /**
         * Has two early exits, each with its own decoded message: one when there is no current
         * config, and one when the config lacks this section's part. Only when both exist does
         * render run.
         */
        override suspend fun loadSubtitle(): CharSequence {
            val config = ConfigStore.getCurrentConfig()
                ?: return TextDecoder.decode(byteArrayOf(), 159)
            val settings = extract(config)
                ?: return TextDecoder.decode(byteArrayOf(), 203)
            return render(config, settings)
        }

    }

    abstract class TextSection(title: CharSequence) : BaseSection<AdSettings>(title) {
        /**
         * Every TextSection subclass reads this same adSettings object and differs from the others
         * only in render.
         */
        override fun extract(config: Session) = config.adSettings
    }

    class RelativeTimeSection : TextSection(TextDecoder.decode(byteArrayOf(), 14)) {

        /** Describes an interval in seconds against the time of the last refresh. */
        private suspend fun formatInterval(seconds: Long, label: String): String {
            // The mapping runs on the Rx single of the last refresh time. The state text starts as
            // one decoded value and is replaced by another only when the interval is fresh.
            val single = ConfigStore.lastRefreshTime().map { lastTime ->
                var state = StringDecoder.decode(byteArrayOf(), 191)
                if (seconds > 0L) {
                    val now = System.currentTimeMillis()
                    // Integer division truncates the age to whole seconds, and abs also covers a
                    // refresh time in the future. Example: seconds = 60 and a refresh 30 500 ms
                    // ago gives 30 < 60, so the state changes. A value of 0 or less never changes
                    // the state.
                    if (abs(now - lastTime) / 1000L < seconds) {
                        state = TextDecoder.decode(byteArrayOf(), 191)
                    }
                }
                // −1 is shown as a decoded placeholder. Any other value, including 0, is printed
                // as a number.
                val value = if (seconds != -1L) seconds.toString() else StringDecoder.decode(byteArrayOf(), 126)
                val builder = TextBuilder.builderOf(label)
                TextBuilder.appendLabel(byteArrayOf(), 207, builder, value)
                TextBuilder.appendLabelAndBuild(byteArrayOf(), 56, builder, state)
            }
            // Suspends until the single emits. An error from lastRefreshTime is thrown from here
            // and leaves loadSubtitle as an exception.
            return single.await()
        }

        /**
         * The six intervals are formatted one after another, each awaiting the refresh time
         * separately. They are then joined in this fixed order, with decoded separators produced
         * by the TextBuilder helpers.
         */
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val first = formatInterval(settings.firstInterval, StringDecoder.decode(byteArrayOf(), 231))
            val second = formatInterval(settings.secondInterval, StringDecoder.decode(byteArrayOf(), 104))
            val third = formatInterval(settings.thirdInterval, TextDecoder.decode(byteArrayOf(), 131))
            val fourth = formatInterval(settings.fourthInterval, StringDecoder.decode(byteArrayOf(), 67))
            val fifth = formatInterval(settings.fifthInterval, TextDecoder.decode(byteArrayOf(), 163))
            val sixth = formatInterval(settings.sixthInterval, TextDecoder.decode(byteArrayOf(), 143))
            val builder = TextBuilder.builderOf(first)
            TextBuilder.appendField(byteArrayOf(), 35, builder, second)
            TextBuilder.appendField(byteArrayOf(), 163, builder, third)
            TextBuilder.appendLabel(byteArrayOf(), 27, builder, fourth)
            TextBuilder.appendField(byteArrayOf(), 204, builder, fifth)
            return TextBuilder.appendFieldAndBuild(byteArrayOf(), 55, builder, sixth)
        }
    }

    class SubtitleSection : BaseSection<AdConfig>(StringDecoder.decode(byteArrayOf(), 59)) {
        override fun extract(config: Session) = config.adConfig
        /**
         * Shows the config's own toString, then a decoded separator and the isUseNewsAd flag,
         * closed with ']'.
         */
        override suspend fun render(config: Session, settings: AdConfig) =
            "${settings}${TextDecoder.decode(byteArrayOf(), 74)}${settings.isUseNewsAd}]"
    }

    class TypesSection : BaseSection<AdTabConfig>(TextDecoder.decode(byteArrayOf(), 52)) {
        override fun extract(config: Session) = config.tabConfig
        override suspend fun render(config: Session, settings: AdTabConfig): CharSequence {
            // A missing tab makes its type null, which StringBuilder.append writes as the text
            // "null".
            val builder = StringBuilder()
                .append(TextDecoder.decode(byteArrayOf(), 220))
                .append(settings.tab1?.type)
                .append(TextDecoder.decode(byteArrayOf(), 203))
                .append(settings.tab2?.type)
                .append(TextDecoder.decode(byteArrayOf(), 211))
                .append(settings.tab3?.type)
                .append(StringDecoder.decode(byteArrayOf(), 20))
            // The fourth type is appended and the text closed with '}' by TextBuilder.
            return TextBuilder.appendAndClose(builder, settings.tab4?.type, '}')
        }
    }

    class ItemCountSection : BaseSection<CallOptions>(StringDecoder.decode(byteArrayOf(), 87)) {
        override fun extract(config: Session) = config.callOptions
        override suspend fun render(config: Session, settings: CallOptions): CharSequence {
            // A null item list is counted as 0 rather than skipping the row.
            val size = settings.items?.size ?: 0
            val builder = StringBuilder()
            return TextBuilder.appendCountAndBuild(byteArrayOf(), 116, builder, size)
        }
    }

    class WrappedSection : BaseSection<ChannelConfig>(TextDecoder.decode(byteArrayOf(), 75)) {
        override fun extract(config: Session) = config.channelConfig
        override suspend fun render(config: Session, settings: ChannelConfig) =
            "{$settings}"
    }

    class DetailSection : TextSection(TextDecoder.decode(byteArrayOf(), 19)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val z = settings.zText
            val j1 = settings.j1Text
            // buildString passes its builder as this, so the TextBuilder helpers append into the
            // same buffer that becomes the result.
            return buildString {
                TextBuilder.appendField(byteArrayOf(), 74, this, z)
                TextBuilder.appendField(byteArrayOf(), 81, this, j1)
                append(StringDecoder.decode(byteArrayOf(), 75))
                append(settings.a4Text)
            }
        }
    }

    /** Counts the configured ad items per key. */
    class MapSection : BaseSection<List<AdItem>>(TextDecoder.decode(byteArrayOf(), 97)) {
        override fun extract(config: Session) = config.adItems
        override suspend fun render(config: Session, settings: List<AdItem>): CharSequence {
            if (settings.isNullOrEmpty()) {
                return StringDecoder.decode(byteArrayOf(), 93)
            }
            // Tallies how often each key occurs. For example, the keys a, b, a give a=2 and b=1.
            // The ArrayMap starts with room for 4 keys and grows as needed.
            val counts = ArrayMap<String, Int>(4)
            for (item in settings) {
                val count = counts[item.key] ?: 0
                counts[item.key] = count + 1
            }
            val builder = StringBuilder()
            for ((name, count) in counts) {
                // Writes the separator only between entries, never before the first one.
                if (builder.isNotEmpty()) {
                    builder.append(StringDecoder.decode(byteArrayOf(), 153))
                }
                builder.append(name)
                builder.append(StringDecoder.decode(byteArrayOf(), 231))
                builder.append(count)
            }
            // The total number of items comes before the per-key breakdown. The last '}' in the
            // template is a literal closing brace.
            return "${TextDecoder.decode(byteArrayOf(), 6)}${settings.size}${StringDecoder.decode(byteArrayOf(), 11)}$builder}"
        }
    }

    class ListCountSection : TextSection(TextDecoder.decode(byteArrayOf(), 1)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val a2Limit = settings.a2Limit
            // Suspends on the Rx result of the cached counter, which is read fresh each time the
            // subtitle loads.
            val count = CacheManager.async.getIntValue(AppInfo.listCountKey()).await()
            // Scenes are joined only when present; otherwise a2 stays null and that null is what
            // goes to TextBuilder.
            val a2 = settings.a2Text?.let { joinLabels(it) }
            val builder = StringBuilder()
            TextBuilder.appendLabel(byteArrayOf(), 94, builder, a2)
            return builder.append(TextDecoder.decode(byteArrayOf(), 251))
                .append(count)
                .append('(')
                .append(a2Limit)
                .append(')')
                .toString()
        }
    }

    class ExtendedDetailSection : TextSection(TextDecoder.decode(byteArrayOf(), 247)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val i1 = settings.i1Text
            // Awaits the cached counter before building the text, so a slow cache read delays this
            // row only.
            val extCount = CacheManager.async.getIntValue(AppInfo.extendedKey()).await()
            val a1 = settings.a1Text
            val z = settings.zText
            val j1 = settings.j1Text
            val e1 = settings.e1Text
            // Like the other scene lists, a null list leaves f1 null instead of calling
            // joinLabels.
            val f1 = settings.f1Text?.let { joinLabels(it) }
            val builder = StringBuilder()
            builder.append(TextDecoder.decode(byteArrayOf(), 207))
            builder.append(settings.g1Text)
            TextBuilder.appendField(byteArrayOf(), 155, builder, a1)
            TextBuilder.appendField(byteArrayOf(), 135, builder, f1)
            builder.append(StringDecoder.decode(byteArrayOf(), 10))
            builder.append(extCount)
            builder.append('(')
            builder.append(i1)
            TextBuilder.appendField(byteArrayOf(), 193, builder, z)
            TextBuilder.appendLabel(byteArrayOf(), 71, builder, e1)
            return TextBuilder.appendLabelAndBuild(byteArrayOf(), 183, builder, j1)
        }
    }

    class FullDetailSection : TextSection(TextDecoder.decode(byteArrayOf(), 133)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val jumpItems = settings.jumpItems?.let { joinLabels(it) }
            val icons = settings.iconItems
            val fullKey = CacheManager.async.getIntValue(AppInfo.fullKey()).await()
            // The two counters are read in order, and the second read passes 0 explicitly as its
            // default.
            val fullCountKey = CacheManager.async.getIntAsync(AppInfo.fullCountKey(), 0).await()
            val builder = StringBuilder()
            builder.append(TextDecoder.decode(byteArrayOf(), 7))
            builder.append(settings.lItems)
            builder.append(TextDecoder.decode(byteArrayOf(), 28))
            builder.append(settings.kText)
            TextBuilder.appendLabel(byteArrayOf(), 156, builder, jumpItems)
            TextBuilder.appendLabel(byteArrayOf(), 182, builder, icons)
            // Appends the two cached counters in the reverse order of their reads, and TextBuilder
            // closes the text with a decoded label.
            val result = builder.append(TextDecoder.decode(byteArrayOf(), 252))
                .append(fullCountKey)
                .append(TextDecoder.decode(byteArrayOf(), 98))
                .append(fullKey)
            return TextBuilder.closeWithLabel(byteArrayOf(), 65, result)
        }
    }

    class StatsSection : TextSection(StringDecoder.decode(byteArrayOf(), 29)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val outLink = settings.outLink?.let { joinLabels(it) }
            // Reads the cached counter for this row; it is placed after the joined outLink labels.
            val statsKey = CacheManager.async.getIntValue(AppInfo.statsKey()).await()
            val builder = StringBuilder()
            builder.append(TextDecoder.decode(byteArrayOf(), 88))
            builder.append(settings.pText)
            TextBuilder.appendLabel(byteArrayOf(), 32, builder, outLink)
            val result = builder.append(TextDecoder.decode(byteArrayOf(), 6)).append(statsKey)
            return TextBuilder.closeWithSuffix(byteArrayOf(), 132, result)
        }
    }

    class TitleSection : TextSection(TextDecoder.decode(byteArrayOf(), 59)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val titleItems = settings.titleScenes?.let { joinLabels(it) }
            // Concatenates the title text and the joined title scenes. A missing scene list shows
            // as "null", and the final '}' is literal.
            return "${StringDecoder.decode(byteArrayOf(), 246)}${settings.titleText}${StringDecoder.decode(byteArrayOf(), 66)}${titleItems}}"
        }
    }

    class TagsSection : TextSection(TextDecoder.decode(byteArrayOf(), 140)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val wkConfig = config.wkConfig
            // Uses the default ", " separator. A null wkConfig or a null pakList leaves pakList
            // null, and buildString then appends it as "null".
            val pakList = wkConfig?.pakList?.joinToString { it }
            return buildString {
                append(StringDecoder.decode(byteArrayOf(), 34))
                append(wkConfig?.interval)
                append(TextDecoder.decode(byteArrayOf(), 20))
                append(pakList)
                append(']')
            }
        }
    }

    class StatusSection : TextSection(TextDecoder.decode(byteArrayOf(), 183)) {
        override suspend fun render(config: Session, settings: AdSettings): CharSequence {
            val scenes = settings.statusScenes
            val labels = scenes?.let { joinLabels(it) }
            // The cached counter is followed by the status code in parentheses. TextBuilder then
            // closes the text with a decoded label.
            val statusKey = CacheManager.async.getIntValue(AppInfo.statusKey()).await()
            val code = settings.statusCode
            val builder = StringBuilder()
            builder.append(StringDecoder.decode(byteArrayOf(), 42))
            builder.append(settings.statusMessage)
            TextBuilder.appendField(byteArrayOf(), 62, builder, labels)
            val result = builder.append(StringDecoder.decode(byteArrayOf(), 75))
                .append(statusKey)
                .append('(')
                .append(code)
            return TextBuilder.closeWithLabel(byteArrayOf(), 91, result)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ListFragment {
            // Gives the fragment an empty arguments Bundle, so code that reads arguments finds a
            // Bundle rather than null.
            val fragment = ListFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        @JvmStatic
        private fun joinLabels(scenes: List<AdSettings.AdScene>?): String {
            return scenes?.joinToString { it.toString() }
                ?: StringDecoder.decode(byteArrayOf(), 240)
        }
    }
}
