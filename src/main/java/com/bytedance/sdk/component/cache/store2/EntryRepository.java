package com.bytedance.sdk.component.cache.store2;

import java.util.List;

/**
 * The stored tracking URLs still to send.
 */
public interface EntryRepository {
    void insert(CacheEntry entry);

    void update(CacheEntry entry);

    void delete(CacheEntry entry);

    List<CacheEntry> queryAll();
}
