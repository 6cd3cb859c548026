package com.bytedance.sdk.component.net.dispatch;

import com.bytedance.sdk.component.event.api.CacheItem;

import java.util.List;

/**
 * A place events wait in before upload (memory or database): takes an event, hands out batches, says whether a
 * batch is due, and applies an upload's result.
 */
public interface Dispatcher2 {
    void dispatch(CacheItem item);

    /** Applies the result code of an upload to the submitted events. */
    EventSink send(int code, List<CacheItem> submittedItems, int maxBatchSize);

    List<CacheItem> fetch(int code, CacheItem anchor, boolean forward, List<String> recentIds);

    List<CacheItem> fetch(int code, CacheItem anchor, boolean forward, String sessionTag);

    /** Whether enough events wait for an upload of this kind. */
    boolean consume(int code, String tag, CacheItem item);
}
