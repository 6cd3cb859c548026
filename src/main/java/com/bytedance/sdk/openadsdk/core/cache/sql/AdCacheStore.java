/*
 * Stores cache entries on disk as sets of JSON strings, one set per prefixed key, inside a single
 * DiskCache shared by all instances. Each mutating method follows the same cycle: it reads the
 * whole set into a fresh CopyOnWriteArraySet, decodes the entries with CacheEntry.fromJson,
 * filters or edits them, and writes the set back whole. Reads go through selectBest, which drops
 * expired, excluded and out-of-slot entries and then picks one according to the policy's select
 * mode. CacheEntry is the on-disk form; callers only ever receive a CacheBucket.CacheEntry copy.
 */
package com.bytedance.sdk.openadsdk.core.cache.sql;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.encoded.strings.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCacheStore implements CacheStorage {

    /** 磁盘缓存存储，用于持久化缓存条目 */
    private static final DiskCache cacheStore = SdkRequestFactory.buildRequest(StringDecoder.decodeAndDecrypt(new byte[]{}, 139));

    /** 构建缓存键，空key使用默认值 */
    private String buildKey(String key) {
        // A null or empty key is replaced by a fixed default before the fixed prefix is added, so
        // all such callers share one set.
        if (TextUtils.isEmpty(key)) {
            key = StringDecoder.decodeAndDecrypt(new byte[]{}, 155);
        }
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154) + key;
    }

    @Override
    public void disable(String key) {
        // Every entry under the key is rewritten with enabled set to false. Because isUsable
        // accepts only entries whose enabled is false, entries marked here can pass that check.
        CopyOnWriteArraySet<String> list0 = new CopyOnWriteArraySet<>();
        list0.addAll(cacheStore.getStringSet(buildKey(key), list0));

        CopyOnWriteArraySet<String> list = new CopyOnWriteArraySet<>();
        for (String v : list0) {
            CacheEntry entry = CacheEntry.fromJson(v);
            entry.enabled = false;
            list.add(entry.toString());
        }
        cacheStore.putStringSet(buildKey(key), list);
    }

    @Override
    public void put(String key, CacheBucket.CacheEntry entry, boolean enabled, long requestSlot, CacheBucket.CachePolicy policy) {
        // The empty set also serves as the default value for the read, so a key with nothing
        // stored yields an empty working set.
        CopyOnWriteArraySet<String> list0 = new CopyOnWriteArraySet<>();
        list0.addAll(cacheStore.getStringSet(buildKey(key), list0));

        // A max count of zero or less stores nothing at all, not even the new entry.
        if (policy.getMaxCount() <= 0) {
            return;
        }

        // 缓存条目数量达到上限，移除 time 最大的条目
        if (policy.getMaxCount() > 0 && list0.size() >= policy.getMaxCount()) {
            // The loop keeps the entry with the largest time. For example, with times 100, 300 and
            // 200: 100 is taken first, then 300 replaces it because 100 >= 300 is false, and 200
            // is skipped because 300 >= 200. The entry with time 300 is removed.
            String oldJson = null;
            long oldest = 0L;
            for (String v : list0) {
                CacheEntry oldEntry = CacheEntry.fromJson(v);
                if (oldJson != null) {
                    if (oldest >= oldEntry.time) {
                        continue;
                    }
                }
                oldest = oldEntry.time;
                oldJson = v;
            }
            list0.remove(oldJson);
        }

        // requestSlot is stored in the priority field, which is what PRIORITY mode compares later.
        // Adding a JSON string identical to one already in the set leaves the set unchanged.
        CacheEntry target = new CacheEntry(entry.data, entry.time, entry.expireTime, enabled, entry.tag, requestSlot);
        list0.add(target.toString());

        cacheStore.putStringSet(buildKey(key), list0);
    }

    @Override
    public CacheBucket.CacheEntry get(String key, CacheBucket.CachePolicy policy, long slot) {
        CopyOnWriteArraySet<String> list0 = new CopyOnWriteArraySet<>();
        list0.addAll(cacheStore.getStringSet(buildKey(key), list0));

        return selectBest(list0, policy, slot, null);
    }

    @Override
    public CacheBucket.CacheEntry getExcluding(String key, CacheBucket.CachePolicy policy, long slot, List<String> excludeRequestUuids) {
        CopyOnWriteArraySet<String> list0 = new CopyOnWriteArraySet<>();
        list0.addAll(cacheStore.getStringSet(buildKey(key), list0));

        return selectBest(list0, policy, slot, excludeRequestUuids);
    }

    /**
     * Candidates are visited in the set's iteration order, and an entry must pass the usable,
     * exclusion and slot checks before the select mode applies.
     */
    private CacheBucket.CacheEntry selectBest(CopyOnWriteArraySet<String> rawSet, CacheBucket.CachePolicy policy, long slot, List<String> excludeUuids) {
        CacheEntry toCompare = null;
        for (String json : rawSet) {
            CacheEntry entry = CacheEntry.fromJson(json);
            if (!entry.isUsable(policy)) {
                continue;
            }
            // 排除指定的 requestUuid 条目
            if (excludeUuids != null && entry.tag != null && excludeUuids.contains(entry.tag)) {
                continue;
            }
            // 按时间槽过滤
            if (slot > 0L && entry.time < slot) {
                // A positive slot drops entries whose time is below it; a slot of 0 or less turns
                // this filter off.
                continue;
            }

            switch (policy.getSelectMode()) {
                case LRU:
                    // The comparison is strict, so on a tie in time the entry seen first wins.
                    if (toCompare == null || toCompare.time < entry.time) {
                        toCompare = entry;
                    }
                    break;
                case PRIORITY:
                    // Here priority means the requestSlot value that put wrote.
                    if (toCompare == null || toCompare.priority < entry.priority) {
                        toCompare = entry;
                    }
                    break;
                default:
                    // Any other mode returns the first entry that passes the filters, without
                    // looking at the rest.
                    return new CacheBucket.CacheEntry(entry.data, entry.time, entry.expireTime, entry.tag);
            }
        }

        if (toCompare != null) {
            // The returned copy carries only data, time, expiry and tag; enabled, priority and
            // code are not passed on.
            return new CacheBucket.CacheEntry(toCompare.data, toCompare.time, toCompare.expireTime, toCompare.tag);
        }

        return null;
    }

    @Override
    public void remove(String key) {
        cacheStore.remove(buildKey(key));
    }

    @Override
    public void clear(CacheBucket.CachePolicy cachePolicy) {
        // The policy argument is ignored, and the whole shared disk cache is cleared, covering
        // every key.
        cacheStore.clear();
    }

    @Override
    public void removeExpired(String key, CacheBucket.CachePolicy cachePolicy) {
        CopyOnWriteArraySet<String> list0 = new CopyOnWriteArraySet<>();
        list0.addAll(cacheStore.getStringSet(buildKey(key), list0));

        CopyOnWriteArraySet<String> list = new CopyOnWriteArraySet<>();
        // Surviving entries are re-serialized through toString rather than copied as the original
        // strings.
        for (String v : list0) {
            CacheEntry entry = CacheEntry.fromJson(v);
            if (!entry.isExpired(cachePolicy)) {
                list.add(entry.toString());
            }
        }
        cacheStore.putStringSet(buildKey(key), list);
    }

    /** 按 requestUuid 删除缓存条目 */
    @Override
    public void removeByTag(String key, String requestUuid) {
        CopyOnWriteArraySet<String> existing = new CopyOnWriteArraySet<>();
        existing.addAll(cacheStore.getStringSet(buildKey(key), existing));

        CopyOnWriteArraySet<String> result = new CopyOnWriteArraySet<>();
        // Non-matching entries keep their original JSON strings. Entries whose tag was missing on
        // disk carry an empty tag, so a non-empty request id never matches them.
        for (String v : existing) {
            CacheEntry entry = CacheEntry.fromJson(v);
            if (!TextUtils.equals(entry.tag, requestUuid)) {
                result.add(v);
            }
        }
        cacheStore.putStringSet(buildKey(key), result);
    }

    /** 按 requestUuid 更新条目启用状态 */
    @Override
    public void setEnabledByTag(String key, String requestUuid, boolean enabled) {
        CopyOnWriteArraySet<String> existing = new CopyOnWriteArraySet<>();
        existing.addAll(cacheStore.getStringSet(buildKey(key), existing));

        CopyOnWriteArraySet<String> result = new CopyOnWriteArraySet<>();
        // Only matching entries are re-serialized with the new flag; all others are kept exactly
        // as stored.
        for (String v : existing) {
            CacheEntry entry = CacheEntry.fromJson(v);
            if (TextUtils.equals(entry.tag, requestUuid)) {
                entry.enabled = enabled;
                result.add(entry.toString());
            } else {
                result.add(v);
            }
        }
        cacheStore.putStringSet(buildKey(key), result);
    }

    /**
     * 缓存条目，持久化到磁盘的结构
     */
    public static class CacheEntry {

        /**
         * time is compared by the eviction, LRU and slot checks, expireTime against the current
         * clock in milliseconds, and code against 7010 when the policy enables the code check.
         */
        public long time;
        public long expireTime;
        public boolean enabled;
        public String data;
        public String tag;
        public long priority;
        public int code;

        public CacheEntry(String data, long time, long expireTime, boolean enabled, String tag, long priority, int code) {
            this.time = time;
            this.expireTime = expireTime;
            this.enabled = enabled;
            this.data = data;
            this.tag = tag;
            this.priority = priority;
            this.code = code;
        }

        public CacheEntry(String data, long time, long expireTime, boolean enabled, String requestUuid, long priority) {
            // Entries built with this constructor always carry code 7010, so they pass the
            // policy's code check.
            this(data, time, expireTime, enabled, requestUuid, priority, 7010);
        }

        /** 序列化为 JSON 字符串 */
        @Override
        public String toString() {
            // A JSONException from any put is swallowed, and the fields written before it stay in
            // the output.
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 191), time);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), expireTime);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), enabled);
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 109), data);
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 179), code);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), tag);
                json.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), priority);
            } catch (JSONException ignored) {

            }
            return json.toString();
        }

        /** 从 JSON 字符串解析 */
        public static CacheEntry fromJson(String json) {
            // These defaults apply only when the string is not valid JSON. In that case data stays
            // empty, so isExpired treats the entry as expired.
            long time = 0L;
            long expireTime = 0L;
            boolean enabled = true;
            String data = "";
            int code = 0;
            String tag = "";
            long priority = 0L;
            try {
                JSONObject obj = new JSONObject(json);
                time = obj.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60), 0L);
                expireTime = obj.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), 0L);

                // A valid JSON object without this key yields false, unlike the true default used
                // when parsing fails.
                enabled = obj.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 118), false);

                data = obj.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 5), "");
                code = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), 0);

                tag = obj.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), "");
                priority = obj.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 26), 0L);
            } catch (JSONException ignored) {

            }

            return new CacheEntry(data, time, expireTime, enabled, tag, priority, code);
        }

        /** 缓存条目是否可用：未过期且 enabled 为 false */
        public boolean isUsable(CacheBucket.CachePolicy cachePolicy) {
            // An entry is usable only if it is not expired and its enabled flag is false.
            if (isExpired(cachePolicy)) {
                return false;
            }

            return !enabled;
        }

        /** 缓存条目是否已过期 */
        public boolean isExpired(CacheBucket.CachePolicy cachePolicy) {
            // Any one of three conditions marks the entry expired: the clock has passed
            // expireTime, the data is empty, or the policy checks codes and the code is not 7010.
            // An expireTime of 0 is therefore always expired.
            return System.currentTimeMillis() > expireTime
                    || TextUtils.isEmpty(data)
                    || (cachePolicy.isCodeCheckEnabled() && 7010 != code);
        }
    }
}
