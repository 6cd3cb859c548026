package com.bytedance.sdk.component.net.dispatch;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

/**
 * A database store of one kind of event.
 */
public abstract class BaseProvider {
    /** Whether the event is of this store's kind. */
    public abstract boolean isValid(CacheItem item);

    /** Removes the uploaded events; answers the store's message. */
    public abstract String delete(List<CacheItem> uploaded);

    public abstract List<CacheItem> queryEvents(int limit, String where, int code, boolean forward);

    public abstract List<CacheItem> queryEventsByName(String where, int code, boolean forward);
}
