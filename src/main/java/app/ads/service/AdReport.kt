/*
 * Keeps one shared, in-memory list of session entries, each tied to a filter item with a type and
 * a numeric priority, plus chainable settings (enabled, debug, allowed types, timeout). register
 * admits an entry only when its item type is in the allowed list, then schedules PendingNotifier
 * through DelegatingWorker. The entry getter, filterByType and findHighestPriority first prune
 * entries whose signal answers false, so callers only see ready ads. Filter items come from
 * AdConfig settings, deduplicated by value and kept only when isValidName accepts the value.
 * setAllowedTypes must run before register, or every entry is rejected.
 */
package app.ads.service

import androidx.lifecycle.MutableLiveData
import app.ads.service.ConfigManager.AdConfig
import app.codec.StringCipher
import app.codec.decodeAndDecrypt
import app.filter.model.FilterItem
import app.filter.model.FilterSet
import app.filter.model.SessionEntry
import app.log.core.Logger3
import app.log.core.logError
import app.log.core.logInfo
import app.sync.backoff.DelegatingWorker
import app.sync.notify.PendingNotifier
import com.guard.text.codec.StringDecoder

class AdReport private constructor() {

    private var enabled: Boolean = false
    private var debugMode: Boolean = false
    /**
     * Starts empty, so register returns false for every entry until setAllowedTypes fills it.
     */
    private val allowedTypes: MutableList<String> = mutableListOf()
    /**
     * Default of 15000 ms, returned unchanged by getTimeoutMillis until setTimeoutMillis replaces
     * it.
     */
    private var timeoutMillis: Long = 15000
    private val entries = mutableListOf<SessionEntry>()
    private val status = MutableLiveData<String>()

    companion object {
        @JvmField
        val TAG = "OxApreq+jpTjSLORe".decodeAndDecrypt()

        @JvmStatic
        val instance: AdReport by lazy {
            AdReport()
        }
    }

    // Drops entries whose ad is no longer ready (the signal the event logger sets answers the ad's isReady).
    private fun pruneEntries() {
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // A null signal yields null rather than false, so entries without a signal are never
            // pruned.
            if (entry.signal?.apply() == false) {
                Logger3.instance.logInfo(StringCipher.decrypt(byteArrayOf(), 18), "hzmRadqc8MUJ59Ah".decodeAndDecrypt() + entry.id +
                        "5gOwHm80VDJ82gUU".decodeAndDecrypt() + entry.priority)
                iterator.remove()
            }
        }
    }

    fun getTimeoutMillis(): Long {
        return timeoutMillis
    }

    fun hasItems(): Boolean {
        val items = getDistinctItems()
        // False both when the config has no settings and when no item passes the name check.
        return !items.isNullOrEmpty()
    }

    /**
     * Returns the live backing list, not a copy, so changes made by the caller alter the stored
     * entries.
     */
    fun getEntries(): MutableList<SessionEntry> {
        pruneEntries()
        return entries
    }

    fun findByType(type: String): FilterItem? {
        val items = getDistinctItems() ?: return null
        return items.firstOrNull { item -> item.type == type }
    }

    fun setEnabled(enabled: Boolean): AdReport {
        this.enabled = enabled
        return this
    }

    fun getAllowedTypes(): MutableList<String> {
        return allowedTypes
    }

    /**
     * Returns null only when AdConfig has no settings; otherwise a possibly empty list.
     */
    fun getDistinctItems(): List<FilterItem>? {
        val filterSet: FilterSet? = AdConfig.instance.settings
        if (filterSet == null) {
            Logger3.instance.logError(
                "QpBgBJZfMIq7rtRR".decodeAndDecrypt(),
                "eqnJxuuk95x4ywih".decodeAndDecrypt()
            )
            return null
        }

        val nameMap = HashMap<String, FilterItem>()
        val itemList: List<FilterItem> = filterSet.items

        for (item in itemList) {
            val name = item.value
            // The first item with a given value wins, so items ["x", "x"] keep only the first one.
            if (isValidName(name) && !nameMap.containsKey(name)) {
                nameMap[name] = item
            }
        }
        // HashMap order is unspecified, so findByType's "first" match does not follow the config
        // order.
        return nameMap.values.toList()
    }

    fun isDebugMode(): Boolean {
        return debugMode
    }

    fun setDebugMode(debugMode: Boolean): AdReport {
        this.debugMode = debugMode
        return this
    }

    fun removeById(id: Int): Boolean {
        val logTag = "tE8VGYHs1eGMy2i3".decodeAndDecrypt()
        StringBuilder().append("KTAFzjMLgTzxQZT5".decodeAndDecrypt()).append(id)
            .toString()
            .let {
                Logger3.instance.logInfo(logTag, it)
            }

        // Removes only the first entry with this id and does not prune; the method returns true
        // whether or not a match was found.
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.id == id) {
                iterator.remove()
                break
            }
        }
        return true
    }

    fun filterByType(type: String): MutableList<SessionEntry> {
        pruneEntries()
        // Builds a new list, so changing the result leaves the stored entries untouched.
        val filteredList = mutableListOf<SessionEntry>()
        for (entry in entries) {
            if (entry.item.type == type) {
                filteredList.add(entry)
            }
        }
        return filteredList
    }

    fun register(entry: SessionEntry): Boolean {
        Logger3.instance.logInfo(StringCipher.decrypt(byteArrayOf(), 189), "dGBowf45jZ3q5496".decodeAndDecrypt() + entry)
        val itemType = entry.item.type
        // Exact, case-sensitive string match against the allowed list.
        val isAllowed = allowedTypes.contains(itemType)
        if (isAllowed) {
            entries.add(entry)
            // One worker request is enqueued for each admitted entry.
            DelegatingWorker.enqueueWithDelay(PendingNotifier::class.java)
            return true
        } else {
            Logger3.instance.logInfo(StringCipher.decrypt(byteArrayOf(), 246), "OAPqOw0rO2cu6ake".decodeAndDecrypt() + itemType + "]")
            return false
        }
    }

    fun isValidName(name: String): Boolean {
        return name.endsWith(StringDecoder.decode(byteArrayOf(), 239))
    }

    fun setAllowedTypes(types: List<String>): AdReport {
        // Replaces the list rather than merging; entries already registered are kept even if their
        // type is no longer allowed.
        allowedTypes.clear()
        allowedTypes.addAll(types)
        return this
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getStatus(): MutableLiveData<String> {
        return status
    }

    fun findHighestPriority(vararg types: String): SessionEntry? {
        pruneEntries()
        // No arguments means every entry is considered.
        val filtered: List<SessionEntry> = if (types.isEmpty()) {
            entries
        } else {
            entries.filter { types.contains(it.item.type) }
        }
        // maxByOrNull keeps the first maximum, so priorities [3, 5, 5] return the earlier 5; an
        // empty list gives null.
        return filtered.maxByOrNull { it.priority }
    }

    fun setTimeoutMillis(timeoutMillis: Long): AdReport {
        this.timeoutMillis = timeoutMillis
        return this
    }
}
