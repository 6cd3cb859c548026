package com.bytedance.sdk.openadsdk.core.cache.sql;

import com.bytedance.sdk.openadsdk.core.SdkContext;

import java.util.List;

// The cached ads of one ad type: entries per slot key, an entry in use marked enabled until it is let go
public class CacheBucket {

    public enum SelectMode {
        FIRST, LRU, PRIORITY
    }

    public enum PoolMode {
        MAX_POOL_PRESET, MAX_POOL_JIT
    }

    // How a bucket keeps and picks its entries
    public static class CachePolicy {
        private final int type;

        public CachePolicy(int type) {
            this.type = type;
        }

        public int getMaxCount() {
            return SdkContext.getSettings().getMaxCacheCount();
        }

        public SelectMode getSelectMode() {
            return SelectMode.LRU;
        }

        public PoolMode getMode() {
            return PoolMode.MAX_POOL_PRESET;
        }

        public boolean isGlobal() {
            return false;
        }

        public boolean isCodeCheckEnabled() {
            return false;
        }

        public String groupId() {
            return String.valueOf(type);
        }
    }

    // One cached ad: its encoded JSON, when it was made, when it expires and its request id
    public static class CacheEntry {
        public final String data;
        public final long time;
        public final long expireTime;
        public final String tag;

        public CacheEntry(String data, long time, long expireTime, String tag) {
            this.data = data;
            this.time = time;
            this.expireTime = expireTime;
            this.tag = tag;
        }

        // The entry's state column in the multi-process store (ProviderCacheStore); no entry here sets one (0)
        public int status;
    }

    private final CachePolicy policy;
    private final CacheStorage storage;

    public CacheBucket(int type) {
        this.policy = new CachePolicy(type);
        this.storage = new AdCacheStore();
    }

    public void put(String key, CacheEntry entry, boolean enabled, long requestSlot) {
        storage.put(key, entry, enabled, requestSlot, policy);
    }

    // The best usable entry; taken ones are marked in use so no other request gets them
    public CacheEntry get(String key, boolean take, long slot) {
        CacheEntry entry = storage.get(key, policy, slot);
        if (take && entry != null) {
            storage.setEnabledByTag(key, entry.tag, true);
        }
        return entry;
    }

    public CacheEntry get(String key, List<String> excludeRequestUuids) {
        return storage.getExcluding(key, policy, 0L, excludeRequestUuids);
    }

    // Drops the slot's expired entries
    public void disable(String key) {
        storage.removeExpired(key, policy);
    }

    // Lets every entry of the slot be used again
    public void enable(String key) {
        storage.disable(key);
    }

    public void remove(String key) {
        storage.remove(key);
    }

    public void remove(String key, String requestUuid) {
        storage.removeByTag(key, requestUuid);
    }

    public void removeByTag(String key, String requestUuid) {
        storage.removeByTag(key, requestUuid);
    }

    public void setEnabledByTag(String key, String requestUuid, boolean enabled) {
        storage.setEnabledByTag(key, requestUuid, enabled);
    }

    public void clear() {
        storage.clear(policy);
    }

    public void trim() {
        storage.clear(policy);
    }
}
