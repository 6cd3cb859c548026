/*
 * Holds one event kind's waiting items in a LinkedList guarded by this object's monitor. Every
 * public method first runs the subclass's accept filter, so items of other kinds are ignored. add
 * appends and trims; consume says whether a batch is due; fetchBatch picks items to send;
 * buildResult removes delivered ones once the server has answered.
 */
package com.bytedance.sdk.component.ei.s.vf.filter;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.net.dispatch.EventSink;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The in-memory queue of one kind of event ({@link #accept}). It keeps at most the policy's count, oldest
 * dropped first; a batch is due once the policy's minimum waits (any waiting event on a flush, codes 71 and 72);
 * events whose keys are in the shared in-flight queue are not handed out twice; a batch the server took (200, -1,
 * -3) leaves the queue.
 */
public abstract class FilterBase<T extends CacheItem> {
    private final CachePolicy policy;
    private final Queue<String> inFlight;
    private final String name;
    private final SdkContext context;
    private final LinkedList<CacheItem> items = new LinkedList<>();

    public FilterBase(CachePolicy policy, Queue<String> inFlight, String name, SdkContext context) {
        // A null policy falls back to the default, so the count checks never meet null.
        this.policy = policy == null ? CachePolicy.createDefault() : policy;
        this.inFlight = inFlight;
        this.name = name;
        this.context = context;
    }

    public abstract boolean accept(T values);

    @SuppressWarnings("unchecked")
    private boolean accepts(CacheItem item) {
        // Null items are rejected before the subclass filter sees them.
        return item != null && accept((T) item);
    }

    public synchronized void add(CacheItem item) {
        if (!accepts(item)) {
            return;
        }
        items.add(item);
        // Example: with a max count of 3 and items A, B, C waiting, adding D leaves B, C, D and
        // logs A as dropped.
        while (items.size() > policy.getMaxCount()) {
            CacheItem dropped = items.removeFirst();
            CacheLog.warn(name, "dropped " + dropped.getKey(), context);
        }
    }

    public synchronized EventSink buildResult(int code, List<CacheItem> submitted, int maxBatchSize) {
        EventSink result = new EventSink();
        // The first submitted item decides whether the batch belongs to this filter; an empty or
        // foreign batch reports failure and leaves the queue as it is.
        if (submitted == null || submitted.isEmpty() || !accepts(submitted.get(0))) {
            result.setSuccess(false);
            return result;
        }
        // Other codes keep the items so they can be fetched again; success then only means the
        // batch was this filter's.
        if (code == 200 || code == -1 || code == -3) {
            List<String> keys = new ArrayList<>();
            for (CacheItem item : submitted) {
                keys.add(item.getKey());
            }
            Iterator<CacheItem> it = items.iterator();
            while (it.hasNext()) {
                // Matching is by key, so any queued item sharing a key with a delivered one is
                // removed too.
                if (keys.contains(it.next().getKey())) {
                    it.remove();
                }
            }
            // Example: a filter named x that delivered 5 items reports "x: 5"; an answer of 500
            // reports "x: 500".
            result.setMessage(name + ": " + keys.size());
        } else {
            result.setMessage(name + ": " + code);
        }
        result.setSuccess(true);
        return result;
    }

    public synchronized List<CacheItem> fetchBatch(int code, CacheItem anchor, boolean forward, List<String> recentIds, String tag) {
        // A null anchor skips the kind check; an anchor of another kind yields null rather than an
        // empty list.
        if (anchor != null && !accepts(anchor)) {
            return null;
        }
        List<CacheItem> batch = new ArrayList<>();
        for (CacheItem item : items) {
            String key = item.getKey();
            // Skipped items stay queued in place; the walk goes oldest first, so the oldest free
            // items go out first.
            if ((inFlight != null && inFlight.contains(key)) || (recentIds != null && recentIds.contains(key))) {
                continue;
            }
            batch.add(item);
            // Capped by the same max count as the queue, so with a full queue and nothing in
            // flight the whole queue is returned.
            if (batch.size() >= policy.getMaxCount()) {
                break;
            }
        }
        return batch;
    }

    public synchronized boolean consume(int code, String tag, CacheItem item) {
        // A foreign item returns false; a null item skips the check.
        if (item != null && !accepts(item)) {
            return false;
        }
        if (EventReporter.isSpecialEventCode(code)) {
            return !items.isEmpty();
        }
        // Example: with a min count of 10, nine waiting items are not due and ten are; items
        // already in flight still count here.
        return items.size() >= policy.getMinCount();
    }
}
