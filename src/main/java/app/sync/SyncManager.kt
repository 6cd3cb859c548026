/*
 * A process-wide singleton that keeps two time records, "last" and "cached", and estimates the
 * current server time from a sync record held by TimeSyncer. Each record is kept in memory and
 * reloaded from TimeRecordStore only when it is missing or invalid; a loaded record that is
 * invalid is replaced by a fresh one and persisted. New records take a server-time estimate, the
 * wall clock and elapsed realtime together. refreshEntries, run by SyncWorker, later fills in the
 * server time of records created before any sync succeeded.
 */
package app.sync

import android.os.SystemClock
import app.codec.decodeAndDecrypt
import app.sync.work.SyncWorker
import com.core.text.codec.StringDecoder

class SyncManager private constructor() {

    companion object {
        @JvmField
        val LOOKUP_KEY = decodeAndDecrypt(byteArrayOf(), 236)

        @JvmStatic
        fun getInstance(): SyncManager {
            return instanceLazy
        }

        private val instanceLazy: SyncManager by lazy { SyncManager() }
    }

    private var lastEntry: TimeRecord? = null

    private var cachedEntry: TimeRecord? = null

    private val store: TimeSyncer by lazy { TimeSyncer() }

    fun getCurrentElapsedTime(): Long {
        var elapsedTime: Long = 0
        val entry = store.getRecord()
        if (entry != null && entry.isValid) {
            // Adds the monotonic time passed since the sync to the synced server time, e.g. server
            // 1,000,000 at elapsed 5,000, now elapsed 8,000 gives 1,003,000; without a valid
            // record the result stays 0.
            elapsedTime = entry.serverTime + SystemClock.elapsedRealtime() - entry.elapsedRealtime
        }
        return elapsedTime
    }


    fun createEntry(): TimeRecord {
        val entry = TimeRecord()
        // This is 0 when no valid sync record exists, which marks the record for backfilling in
        // refreshEntries.
        entry.serverTime = getCurrentElapsedTime()
        entry.localTime = System.currentTimeMillis()
        entry.elapsedRealtime = SystemClock.elapsedRealtime()
        return entry
    }

    fun getCachedEntry(): TimeRecord? {
        var cached = cachedEntry
        if (cached == null || !cached.isValid) {
            cached = TimeRecordStore.parse(decodeAndDecrypt(byteArrayOf(), 85))
            // Only a parsed but invalid record is replaced and persisted; when parsing yields
            // null, the cache stays null.
            if (cached != null && !cached.isValid) {
                cached = createEntry()
                TimeRecordStore.store(StringDecoder.decode(byteArrayOf(), 81), cached)
            }
            cachedEntry = cached
        }
        return cachedEntry
    }

    private fun saveCachedEntry(entry: TimeRecord?) {
        entry ?: return
        // Keeps an existing in-memory record, so it is never overwritten here.
        if (cachedEntry != null) {
            return
        }
        cachedEntry = entry
        TimeRecordStore.store(StringDecoder.decode(byteArrayOf(), 77), entry)
    }

    fun getCachedElapsedTime(): Long {
        return getCachedEntry()?.estimateNow() ?: 0
    }

    fun getLastElapsedTime(): Long {
        return getLastEntry()?.estimateNow() ?: 0
    }

    fun getLastEntry(): TimeRecord? {
        var last = lastEntry
        if (last == null || !last.isValid) {
            last = TimeRecordStore.parse(decodeAndDecrypt(byteArrayOf(), 213))

            if (last != null && !last.isValid) {
                last = createEntry()
                TimeRecordStore.store(decodeAndDecrypt(byteArrayOf(), 134), last)
            }

            lastEntry = last
        }

        return lastEntry
    }

    // Backfills the server time of stored entries that were created before a sync succeeded.
    suspend fun refreshEntries(): Long {
        val time = store.syncTime()
        if (time > 0) {
            var entry = getLastEntry()
            if (entry != null && entry.serverTime <= 0) {
                // Recovers the server time at the moment the entry was created, e.g. sync time
                // 1,000,000 now at elapsed 9,000 and entry created at elapsed 4,000 gives 995,000.
                entry.serverTime = time - (SystemClock.elapsedRealtime() - entry.elapsedRealtime)
                TimeRecordStore.store(StringDecoder.decode(byteArrayOf(), 7), entry)
            }
            entry = getCachedEntry()
            if (entry != null && entry.serverTime <= 0) {
                entry.serverTime = time - (SystemClock.elapsedRealtime() - entry.elapsedRealtime)
                TimeRecordStore.store(StringDecoder.decode(byteArrayOf(), 95), entry)
            }
        }
        return time
    }

    private fun saveLastEntry(entry: TimeRecord?) {
        entry ?: return
        if (lastEntry != null) {
            return
        }
        lastEntry = entry
        TimeRecordStore.store(decodeAndDecrypt(byteArrayOf(), 219), entry)
    }

    /**
     * Always returns true and always schedules an immediate sync, even when a cached record
     * already exists.
     */
    fun ensureCachedEntry(): Boolean {
        val entry = getCachedEntry()
        if (entry == null) {
            saveCachedEntry(createEntry())
        }
        SyncWorker.enqueueWork(0L)
        return true
    }

    fun ensureLastEntry() {
        val entry = getLastEntry()
        if (entry == null) {
            saveLastEntry(createEntry())
        }
    }
}
