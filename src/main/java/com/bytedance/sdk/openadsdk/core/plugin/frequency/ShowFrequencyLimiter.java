/*
 * Keeps two bounded sets of timestamped entries and several counters in one named disk cache.
 * recordShow runs each of its two blocks when the type equals one of that block's two decoded type
 * strings. Each block loads its set, trims it once it holds 100 entries, increments one counter
 * chosen by the type, adds the entry and writes the set back, all while holding a lock on the
 * cache. getCount reads a counter and, for some keys, returns a decoded fallback string when the
 * count is zero.
 */
package com.bytedance.sdk.openadsdk.core.plugin.frequency;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.ats.SpManager;
import com.bytedance.sdk.openadsdk.core.plugin.CountStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * 按类型记录带时间戳的条目并维护对应计数；
 * 集合达到 100 条时清理空条目、超过 168 小时的条目以及多余的条目
 */
public class ShowFrequencyLimiter implements CountStore {

    /**
     * Volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the double-checked locking in getInstance relies on.
     */
    private static volatile ShowFrequencyLimiter instance;

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both saw null from each building one.
     */
    public static ShowFrequencyLimiter getInstance() {
        if (instance == null) {
            synchronized (ShowFrequencyLimiter.class) {
                if (instance == null) {
                    instance = new ShowFrequencyLimiter();
                }
            }
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        // Both methods of this class read and write only the disk cache with this name.
        return StringDecoder.decode(new byte[]{}, 142);
    }

    @Override
    public String getCount(String key) {
        // A key that was never written reads as 0, so zero covers both the never-recorded case and
        // a counter brought back down to zero.
        int value = SpManager.getDiskCache(getPrefsName()).getInt(key, 0);
        // A nonzero count is returned as its decimal string, so 3 gives "3". Only at zero are the
        // listed keys mapped to a decoded string.
        if (value == 0) {
            if (key.equals(StringDecoder.decode(new byte[]{}, 38))) {
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 38))) {
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35))) {
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 30))) {
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12);
            }
        }
        // A zero count for any key not listed above comes back as "0".
        return String.valueOf(value);
    }

    @Override
    public void recordShow(String type, String entry) {
        DiskCache diskCache = SpManager.getDiskCache(getPrefsName());
        // Locking the cache object makes the load, trim and write one step for callers that lock
        // the same object, so two concurrent records cannot both load the old set and drop each
        // other's entry.
        synchronized (diskCache) {
            if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98)) || type.equals(StringDecoder.decode(new byte[]{}, 211))) {
                // The LinkedHashSet copy is mutable and keeps the stored set's iteration order. A
                // missing key yields an empty set.
                HashSet showSet = new LinkedHashSet(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), new HashSet()));
                // Below 100 entries nothing is trimmed, and the new entry is simply added.
                if (showSet.size() >= 100) {
                    for (Iterator iterator = showSet.iterator(); iterator.hasNext(); ) {
                        String next = (String) iterator.next();
                        if (TextUtils.isEmpty(next)) {
                            iterator.remove();
                        } else {
                            // 条目格式为时间戳加一位类型后缀
                            long showTime = Long.parseLong(next.substring(0, next.length() - 1));
                            // Elapsed milliseconds are turned into hours, so an entry is stale
                            // after more than 168 hours. The size test is re-evaluated after every
                            // removal. With 100 entries the first entry reached is removed
                            // whatever its age, leaving 99. After that only entries older than a
                            // week go, and the loop stops at the first newer one. A prefix that is
                            // not a number makes parseLong throw, and the set is then not saved.
                            if ((System.currentTimeMillis() - showTime) / (1000.0 * 60 * 60) > 24 * 7 || showSet.size() >= 100) {
                                iterator.remove();
                                // The last character picks which counter is decremented for a
                                // removed entry. An entry with neither suffix is dropped without
                                // touching any counter.
                                if (next.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128))) {
                                    int count = diskCache.getInt(StringDecoder.decode(new byte[]{}, 102), 0);
                                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 81), count - 1);
                                } else if (next.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166))) {
                                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), 0);
                                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 237), count - 1);
                                }
                            } else {
                                // Once the size is under 100, the first entry that is not stale
                                // ends trimming, and every entry after it is kept.
                                break;
                            }
                        }
                    }
                }
                // One decoded type increments the first counter, and every other type that reached
                // this block increments the second.
                if (type.equals(StringDecoder.decode(new byte[]{}, 151))) {
                    int count = diskCache.getInt(StringDecoder.decode(new byte[]{}, 193), 0);
                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 20), count + 1);
                } else {
                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139), 0);
                    diskCache.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), count + 1);
                }
                // If the entry is already present the set is unchanged, but the counter above has
                // still been incremented.
                showSet.add(entry);
                ArrayList list = new ArrayList(showSet);
                // Trimming leaves at most 99 entries, so the stored set never holds more than 100
                // after this write.
                diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 100), new HashSet(list));
            }
            // This is a separate if, not an else, so a type equal to a string from both pairs runs
            // both blocks.
            if (type.equals(StringDecoder.decode(new byte[]{}, 193)) || type.equals(StringDecoder.decode(new byte[]{}, 130))) {
                HashSet showSet = new LinkedHashSet(diskCache.getStringSet(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), new HashSet()));
                // Uses the same 100-entry threshold as the first block, with its own set and
                // counters.
                if (showSet.size() >= 100) {
                    for (Iterator iterator = showSet.iterator(); iterator.hasNext(); ) {
                        String next = (String) iterator.next();
                        if (TextUtils.isEmpty(next)) {
                            iterator.remove();
                        } else {
                            // 条目格式为时间戳加一位类型后缀
                            long showTime = Long.parseLong(next.substring(0, next.length() - 1));
                            // Uses the same staleness rule as the first block: more than 168
                            // hours, or the set still at 100 or more.
                            if ((System.currentTimeMillis() - showTime) / (1000.0 * 60 * 60) > 24 * 7 || showSet.size() >= 100) {
                                iterator.remove();
                                if (next.endsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108))) {
                                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), 0);
                                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 157), count - 1);
                                } else if (next.endsWith(StringDecoder.decode(new byte[]{}, 131))) {
                                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), 0);
                                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 221), count - 1);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
                // The type decides which of this block's two counters is incremented.
                if (type.equals(StringDecoder.decode(new byte[]{}, 205))) {
                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), 0);
                    diskCache.putInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144), count + 1);
                } else {
                    int count = diskCache.getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), 0);
                    diskCache.putInt(StringDecoder.decode(new byte[]{}, 147), count + 1);
                }
                showSet.add(entry);
                ArrayList list = new ArrayList(showSet);
                // The whole set is rewritten under its decoded key on every call.
                diskCache.putStringSet(StringDecoder.decode(new byte[]{}, 101), new HashSet(list));
            }
        }
    }
}
