/*
 * Keeps a per-key store of MediaViewLoader entries and turns the configured host, tag and path
 * lists into AdSession work. loadAds reads the settings from ConfigManager, gathers matching
 * FilterItems for categories 0, 1 and 2, and makes an AdTask for each one with nothing available.
 * fetchAd builds one task for a single key found in category 2, but only when isFiltered passes.
 * Availability is a ready flag from AdController plus stored entries not yet loaded, and counting
 * first evicts entries that report isMediaEnabled(), so hasAds changes the store. wrapReadyAd
 * hands out a loader, preferring the controller's ready ad over the stored entry with the highest
 * priority.
 */
package ads.task

import app.codec.string.decode.decodeAndDecrypt
import app.codec.text.build.appendDecoded
import app.codec.text.build.appendDecodedInt
import app.codec.text.build.appendDecodedIntToString
import app.codec.text.build.appendDecodedToString
import app.ads.manager.AdController
import app.ads.manager.AdItem
import app.log.events.MediaViewLoader
import ads.session.AdSession
import app.sync.worker.WebResourceHelper
import app.ads.service.ConfigManager
import app.filter.model.DownloadTask2
import app.filter.model.FilterItem
import app.filter.model.FilterSet
import app.log.config.ConfigStore
import app.log.core.Logger3
import com.guard.strings.runtime.StringDecoder

class AdCache {
    /**
     * Maps a key (target.value in the counting paths) to stored loaders in insertion order; a list
     * is created on the first putAd for a key and stays mapped, possibly empty, after removals.
     */
    private val adsByKey = mutableMapOf<String, MutableList<MediaViewLoader>>()

    /**
     * Returns true only when the config is verbose, hasAds finds nothing for the item, and its
     * name, type or value appears in the hosts, tags or paths list; when something is available it
     * logs and returns false. The hasAds call also evicts stored entries for target.value.
     */
    private fun isFiltered(target: FilterItem): Boolean {
        val config = ConfigManager.getInstance()
        if (!config.isVerbose()) {
            Logger3.log(
                ConfigStore,
                StringDecoder.decode(byteArrayOf(), 227),
                StringDecoder.decode(byteArrayOf(), 254) + target.value
            )
            return false
        }

        if (hasAds(target)) {
            Logger3.log(
                ConfigStore,
                decodeAndDecrypt(byteArrayOf(), 39),
                decodeAndDecrypt(byteArrayOf(), 192) + target.value
            )
        } else if (config.hosts.contains(target.name)
            || config.tags.contains(target.type)
            || config.paths.contains(target.value)
        ) {
            return true
        }

        return false
    }

    // Releases and removes the stored entries for the key that report isMediaEnabled()
    private fun evictExpired(targetKey: String) {
        // A key never passed to putAd has nothing to evict.
        val activeAds = adsByKey[targetKey] ?: return
        if (activeAds.isEmpty()) {
            return
        }
        // The explicit iterator allows removal while walking; removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        val iterator = activeAds.iterator()
        while (iterator.hasNext()) {
            val active = iterator.next()
            if (active.isMediaEnabled()) {
                val tag = decodeAndDecrypt(byteArrayOf(), 214)
                val builder = StringBuilder()
                appendDecoded(byteArrayOf(), 32, builder, targetKey)
                Logger3.log(
                    ConfigStore,
                    tag,
                    builder.append(StringDecoder.decode(byteArrayOf(), 78))
                        .append(active.getPriority2()).toString()
                )
                // onCleared runs before the entry is dropped from the list.
                active.onCleared()
                iterator.remove()
            }
        }
    }

    private fun buildAds(settings: FilterSet): List<AdSession>? {
        // The set drops an item equal to one already added while keeping first-seen order: hosts,
        // then tags, then paths.
        val candidates = LinkedHashSet<FilterItem>()
        collectCandidates(settings, 0)?.let { candidates.addAll(it) }
        collectCandidates(settings, 1)?.let { candidates.addAll(it) }
        collectCandidates(settings, 2)?.let { candidates.addAll(it) }

        // Null only when no category matched anything; if every candidate already has ads, the
        // result is an empty, non-null list.
        if (candidates.isEmpty()) {
            return null
        }

        val tasks = mutableListOf<AdSession>()
        for (candidate in candidates) {
            // hasAds also evicts expired entries for each candidate as a side effect.
            if (!hasAds(candidate)) {
                tasks.add(
                    AdTask(
                        DownloadTask2(candidate.name),
                        candidate
                    )
                )
            }
        }
        return tasks
    }

    /**
     * Contributes 0 or 1 to countAds, depending on whether AdController reports an ad ready for
     * the item's name.
     */
    private fun readyScore(target: FilterItem): Int =
        if (AdController.getManager().isADReady(target.name)) 1 else 0

    /**
     * cat selects the list: 1 is tags, 2 is paths, any other value is hosts. Returns null for an
     * empty list, but an empty list when names exist and settings.findItem matches none of them.
     */
    private fun collectCandidates(settings: FilterSet, cat: Int): List<FilterItem>? {
        val names = when (cat) {
            1 -> ConfigManager.getInstance().tags
            2 -> ConfigManager.getInstance().paths
            else -> ConfigManager.getInstance().hosts
        }

        if (names.isEmpty()) {
            return null
        }

        val matches = mutableListOf<FilterItem>()
        for (name in names) {
            val found = settings.findItem(name, cat)
            if (found != null) {
                matches.add(found)
            }
        }

        return matches
    }

    private fun countLoaded(target: FilterItem): Int {
        // Eviction must run first so entries reporting isMediaEnabled() are not counted; a key
        // with no list counts as 0.
        evictExpired(target.value)
        return getAds(target.value)?.size ?: 0
    }

    fun countAds(target: FilterItem): Int {
        val readyScore = readyScore(target)
        val cachedCount = countLoaded(target)
        val tag = StringDecoder.decode(byteArrayOf(), 84)
        val builder = StringBuilder()
        appendDecodedInt(byteArrayOf(), 228, builder, readyScore)
        Logger3.log(
            ConfigStore,
            tag,
            appendDecodedIntToString(byteArrayOf(), 57, builder, cachedCount)
        )
        // Example: a ready ad plus two stored unloaded entries gives 1 + 2 = 3.
        return readyScore + cachedCount
    }

    // Picks the entry with the highest priority; the first one wins on ties
    private fun selectBestAd(targetKey: String): MediaViewLoader? {
        var topAd: MediaViewLoader? = null
        var topPriority = 0
        val cachedAds = getAds(targetKey)
        if (cachedAds != null) {
            var first = true
            for (ad in cachedAds) {
                val priority = ad.getPriority2()
                // The first flag makes the first entry the initial pick even when its priority is
                // zero or negative, so a non-empty list never yields null; later entries replace
                // it only with a strictly higher priority, so priorities 3, 5, 5 select the second
                // entry.
                if (first || topPriority < priority) {
                    first = false
                    topPriority = priority
                    topAd = ad
                }
            }
        }
        return topAd
    }

    fun fetchAd(targetKey: String): AdSession? {
        val settings = ConfigManager.getInstance().settings
        if (settings == null) {
            Logger3.log(
                ConfigStore,
                decodeAndDecrypt(byteArrayOf(), 114),
                decodeAndDecrypt(byteArrayOf(), 42)
            )
            return null
        }

        // The single-key lookup uses category 2, the category collectCandidates maps to the paths
        // list.
        val filterItem = settings.findItem(targetKey, 2)
        if (filterItem == null) {
            val tag = decodeAndDecrypt(byteArrayOf(), 24)
            Logger3.log(
                ConfigStore,
                tag,
                appendDecodedToString(byteArrayOf(), 243, StringBuilder(), targetKey)
            )
            return null
        }

        // Unlike loadAds, a task is returned only when isFiltered passes, which also requires
        // verbose mode.
        if (isFiltered(filterItem)) {
            return AdTask(
                DownloadTask2(filterItem.name),
                filterItem
            )
        }

        val tag = StringDecoder.decode(byteArrayOf(), 200)
        Logger3.log(
            ConfigStore,
            tag,
            appendDecodedToString(byteArrayOf(), 8, StringBuilder(), targetKey)
        )
        return null
    }

    fun putAd(targetKey: String, ad: MediaViewLoader) {
        val tag = decodeAndDecrypt(byteArrayOf(), 23)
        Logger3.log(
            ConfigStore,
            tag,
            appendDecodedToString(byteArrayOf(), 125, StringBuilder(), targetKey)
        )

        // Duplicates are allowed: putting the same loader twice stores it twice.
        var cachedList = adsByKey[targetKey]
        if (cachedList == null) {
            cachedList = mutableListOf()
            adsByKey[targetKey] = cachedList
        }
        cachedList.add(ad)
    }

    fun removeAd(targetKey: String, ad: MediaViewLoader) {
        val cachedList = adsByKey[targetKey]
        if (cachedList?.isNotEmpty() == true) {
            // Removes only the first matching occurrence; the emptied list stays mapped.
            cachedList.remove(ad)
        }
    }

    fun getAds(targetKey: String): List<MediaViewLoader>? {
        val cachedList = adsByKey[targetKey]
        // Returns a new filtered list, so callers cannot change the store through it; entries
        // reporting isLoaded() are hidden but not removed. Null means the key was never put.
        return cachedList?.filter { !it.isLoaded() }
    }

    fun hasAds(target: FilterItem): Boolean {
        // Not a pure query: through countAds it runs evictExpired on target.value.
        return countAds(target) > 0
    }

    fun loadAds(): List<AdSession>? {
        val config = ConfigManager.getInstance()
        // isEnabled gates only loadAds; fetchAd checks for settings but not this flag.
        if (!config.isEnabled()) {
            Logger3.log(
                ConfigStore,
                decodeAndDecrypt(byteArrayOf(), 39),
                StringDecoder.decode(byteArrayOf(), 177)
            )
            return null
        }

        val settings = config.settings
        // With settings present, the result is whatever buildAds returns, which may itself be
        // null.
        if (settings != null) {
            return buildAds(settings)
        }

        Logger3.log(
            ConfigStore,
            decodeAndDecrypt(byteArrayOf(), 25),
            decodeAndDecrypt(byteArrayOf(), 111)
        )
        return null
    }

    fun wrapReadyAd(target: FilterItem): MediaViewLoader? {
        // The ready parameter is looked up by target.name, while the fallback below uses
        // target.value as the store key.
        val readyParams: AdItem? = AdController.getManager().getReadyParam(target.name)
        val tag = decodeAndDecrypt(byteArrayOf(), 202)
        val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 62))
        Logger3.log(
            ConfigStore,
            tag,
            builder.append(readyParams?.getId())
                .append(StringDecoder.decode(byteArrayOf(), 111))
                .append(readyParams?.getSourceName())
                .append(StringDecoder.decode(byteArrayOf(), 183))
                .append(readyParams?.getIndex())
                .toString()
        )

        val loader = if (readyParams != null) MediaViewLoader(target, readyParams) else null

        // Without a ready ad from the manager, fall back to the best stored one for cacheable types
        val result = if (loader == null && WebResourceHelper.isInCacheB(target.type)) {
            // The selected entry stays in the store; only evictExpired or removeAd take entries
            // out.
            selectBestAd(target.value)
        } else {
            loader
        }

        val resultTag = decodeAndDecrypt(byteArrayOf(), 66)
        // Safe calls let the log record null fields when neither source produced a loader.
        val resultBuilder = StringBuilder()
            .append(decodeAndDecrypt(byteArrayOf(), 46))
            .append(result?.getAdPlacement()?.getId())
            .append(decodeAndDecrypt(byteArrayOf(), 74))
            .append(result?.getAdPlacement()?.getSourceName())
            .append(StringDecoder.decode(byteArrayOf(), 65))
            .append(result?.getAdPlacement()?.getIndex())
        Logger3.log(
            ConfigStore,
            resultTag,
            resultBuilder.toString()
        )
        return result
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 190)

        /**
         * by lazy initializes with synchronization by default, so concurrent first calls to
         * getInstance share one instance.
         */
        private val sharedInstance: AdCache by lazy { AdCache() }

        @JvmStatic
        fun getInstance(): AdCache = sharedInstance
    }
}
