/*
 * Builds the in-memory filter chain in the same store order and with the same policy choices as
 * DispatcherChain, creating one filter per enabled store and giving each the shared recentKeys
 * queue. dispatch adds the item to every filter. send, fetch and consume return the first
 * successful result, the first non-empty batch or the first filter that consumes. With no filter
 * enabled, send and fetch return null and consume returns false.
 */
package com.bytedance.sdk.component.net.dispatch;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.dispatch.CacheSizer;
import com.bytedance.sdk.component.ei.s.vf.filter.AdFilter;
import com.bytedance.sdk.component.ei.s.vf.filter.ConfigFilter;
import com.bytedance.sdk.component.ei.s.vf.filter.FilterBase;
import com.bytedance.sdk.component.ei.s.vf.filter.LogFilter;
import com.bytedance.sdk.component.ei.s.vf.filter.ReportFilter;
import com.bytedance.sdk.component.ei.s.vf.filter.TokenFilter;
import com.bytedance.sdk.component.ei.s.vf.filter.UrlFilter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class MemoryChain implements Dispatcher2 {

    private List<FilterBase> strategies = new ArrayList<>();

    /**
     * recentKeys is the queue created by CacheDispatcher; the reference is passed straight to each
     * filter.
     */
    public MemoryChain(Queue<String> recentKeys, SdkContext config) {
        if (CacheSizer.isSqlStoreEnabled(config)) {
            strategies.add(new ReportFilter(config.getSqlCachePolicy(), recentKeys, config));
        }
        if (CacheSizer.isNetworkStoreEnabled(config)) {
            CachePolicy netPolicy;
            if (config.getNetworkCachePolicy() != null) {
                netPolicy = config.getNetworkCachePolicy();
            } else {
                netPolicy = config.getDefaultCachePolicy();
            }
            strategies.add(new LogFilter(netPolicy, recentKeys, config));
        }
        if (CacheSizer.isEventCacheStoreEnabled(config)) {
            strategies.add(new ConfigFilter(config.getDefaultCachePolicy(), recentKeys, config));
        }
        if (CacheSizer.isRecordStoreEnabled(config)) {
            strategies.add(new TokenFilter(config.getDefaultCachePolicy(), recentKeys, config));
        }
        if (CacheSizer.isExtraRecordStoreEnabled(config)) {
            strategies.add(new AdFilter(config.getExtraRecordPolicy(), recentKeys, config));
        }
        if (CacheSizer.isArchiveStoreEnabled(config)) {
            strategies.add(new UrlFilter(config.getArchivePolicy(), recentKeys, config));
        }
    }

    @Override
    public void dispatch(CacheItem item) {
        // Exceptions from a filter are not caught here; they reach the caller, and the remaining
        // filters are skipped.
        for (FilterBase strategy : strategies) {
            strategy.add(item);
        }
    }

    @Override
    public EventSink send(int event, List<CacheItem> submittedItems, int maxBatchSize) {
        EventSink result = null;

        // Unlike the persistent chain, the batch size limit is passed to each filter. The first
        // successful result ends the loop; otherwise the last filter's result is returned.
        for (FilterBase strategy : strategies) {
            result = strategy.buildResult(event, submittedItems, maxBatchSize);
            if (result.isSuccess()) {
                break;
            }
        }
        return result;
    }

    /**
     * CacheDispatcher calls this with a null recentIds, so on that path each filter receives null
     * as its exclusion list.
     */
    @Override
    public List<CacheItem> fetch(int event, CacheItem anchor, boolean forward, List<String> recentIds) {
        for (FilterBase strategy : strategies) {
            List<CacheItem> items = strategy.fetchBatch(event, anchor, forward, recentIds, StringDecoder.decodeAndDecrypt(new byte[]{}, 246));
            if (items != null && items.size() != 0) {
                return items;
            }
        }

        return null;
    }

    @Override
    public List<CacheItem> fetch(int event, CacheItem anchor, boolean forward, String sessionTag) {
        return null;
    }

    @Override
    public boolean consume(int event, String ids, CacheItem item) {
        // The first filter that consumes the ids ends the search.
        for (FilterBase strategy : strategies) {
            if (strategy.consume(event, ids, item)) {
                return true;
            }
        }
        return false;
    }
}
