package com.bytedance.sdk.component.cache.store;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

/**
 * What the dispatcher chain asks of a store.
 */
public interface CacheOperations {
    List<CacheItem> fetchBatch(int code, CacheItem item, boolean forward, List<String> recentIds, String tag);

    /** Whether enough events wait for an upload. */
    boolean shouldRetry(int code, String tag, CacheItem item);

    boolean hasCachedItems(String eventName);
}
