/*
 * Declares the store that CacheBucket delegates to. Entries are kept under a slot key and tagged
 * with a request id, which removeByTag and setEnabledByTag match on. They are read, trimmed or
 * cleared using the bucket's policy.
 */
package com.bytedance.sdk.openadsdk.core.cache.sql;

import java.util.List;

// Where a cache bucket keeps its entries, per slot key
public interface CacheStorage {
    void put(String key, CacheBucket.CacheEntry entry, boolean enabled, long requestSlot, CacheBucket.CachePolicy policy);

    CacheBucket.CacheEntry get(String key, CacheBucket.CachePolicy policy, long slot);

    CacheBucket.CacheEntry getExcluding(String key, CacheBucket.CachePolicy policy, long slot, List<String> excludeRequestUuids);

    /**
     * CacheBucket.enable calls this method, while CacheBucket.disable calls removeExpired.
     */
    void disable(String key);

    void remove(String key);

    void clear(CacheBucket.CachePolicy policy);

    void removeExpired(String key, CacheBucket.CachePolicy policy);

    void removeByTag(String key, String requestUuid);

    void setEnabledByTag(String key, String requestUuid, boolean enabled);
}
