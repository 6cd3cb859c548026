/*
 * Routes cache items through an in-memory filter chain and a persistent store chain, and tracks in
 * recentKeys the keys that fetch has handed out but send has not yet acknowledged. dispatch writes
 * every non-null item to the persistent chain, and also to memory when it cannot be reported right
 * away. fetch reads memory first and falls back to the persistent chain, dropping keys already
 * handed out. send clears acknowledged keys and then reports the batch to both chains. The methods
 * that touch the chains are synchronized on this instance, so recentKeys and both chains change
 * together.
 */
package com.bytedance.sdk.component.net.dispatch;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.strings.StringDecoder;
import com.bytedance.sdk.component.ei.dispatch.MessageDispatcher;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CacheDispatcher implements Dispatcher2 {

    private SdkContext config;

    /**
     * 持久化存储策略链
     */
    private final DispatcherChain chain;

    /**
     * In-memory filter chain, built with this class's recentKeys queue so its filters work from
     * the keys this class adds and removes.
     */
    private final Dispatcher2 memoryDispatcher;

    private MessageDispatcher messageDispatcher;

    /**
     * 存放已提取但尚未消费掉的的 key
     */
    private final Queue<String> recentKeys = new ConcurrentLinkedQueue<>();

    /**
     * Both chains are built from the same config, so they enable the same set of stores.
     */
    public CacheDispatcher(SdkContext config, MessageDispatcher messageDispatcher) {
        this.config = config;
        this.messageDispatcher = messageDispatcher;
        memoryDispatcher = new MemoryChain(recentKeys, this.config);
        chain = new DispatcherChain(this.config);
    }

    @Override
    public synchronized void dispatch(CacheItem item) {
        // An item goes to memory only when EventReporter says it should not be reported or the
        // message dispatcher is unavailable; the persistent chain below receives every non-null
        // item regardless.
        if (!EventReporter.shouldReport(item, config) || !messageDispatcher.isAvailable()){
            memoryDispatcher.dispatch(item);
        }

        if (item != null){
            chain.dispatch(item);
        }
    }

    /**
     * Acknowledges a submitted batch. Its keys leave recentKeys first, so persistent-chain fetches
     * no longer exclude them, and then the memory chain and the persistent chain are told. A
     * failure in the first two steps is logged and does not stop the later steps. Only the
     * persistent chain's EventSink is returned, or a failed EventSink that carries the exception
     * message.
     */
    @Override
    public synchronized EventSink send(int event, List<CacheItem> submittedItems, int maxBatchSize) {
        try {
            for (CacheItem item : submittedItems) {
                recentKeys.remove(item.getKey());
            }
        } catch (Throwable e) {
            EventSink result = new EventSink();
            result.setSuccess(false);
            result.setMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53) + e.getMessage());
            CacheLog.error(e.getMessage(), config);
        }
        try {
            memoryDispatcher.send(event, submittedItems, maxBatchSize);
        } catch (Throwable e) {
            EventSink result = new EventSink();
            result.setSuccess(false);
            result.setMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56) + e.getMessage());
            CacheLog.error(e.getMessage(), config);
        }
        
        EventSink result;
        try {
            result = chain.send(event, submittedItems, maxBatchSize);
        } catch (Exception e) {
            result = new EventSink();
            result.setSuccess(false);
            result.setMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 174) + e.getMessage());
            CacheLog.error(e.getMessage(), config);
        }
        return result;
    }

    /**
     * Reads a batch for event, asking the memory chain first with no exclusion list. On a memory
     * miss, the persistent chain is queried with a snapshot of recentKeys, and any returned key
     * still in that snapshot is dropped. On a memory hit for a special event code, stored overflow
     * is loaded and merged with the memory items. Every key returned is then added to recentKeys.
     * Output order follows HashMap iteration, not fetch order.
     */
    @Override
    public synchronized List<CacheItem> fetch(int event, CacheItem anchor, boolean forward, String sessionTag) {
        // 内存中过滤器链获取
        List<CacheItem> items = memoryDispatcher.fetch(event, anchor, forward, (List<String>) null);

        if (items == null || items.size() == 0){
            // A copy of the queue, so the list passed to the chain and the filter loop below are
            // not affected by later queue updates.
            ArrayList<String> itemsTmp = new ArrayList<>(recentKeys);
            int recentCount = itemsTmp.size();
            items = chain.fetch(event, anchor, forward, itemsTmp);
            if (items != null && items.size() != 0){
                int inDbCount = items.size();

                // Keying by getKey also collapses duplicates: if the chain returns two items with
                // the same key, only the last one survives.
                Map<String, CacheItem> cacheItemMap = new HashMap<>();
                for (CacheItem item: items) {
                    cacheItemMap.put(item.getKey(), item);
                }

                if (recentCount != 0){
                    // 去掉已经派送但尚未消费的
                    for (String key: itemsTmp) {
                        if (cacheItemMap.get(key) != null){
                            cacheItemMap.remove(key);
                        }
                    }
                }

                // The chain's list object is cleared and refilled in place, so it has to be a
                // mutable list.
                items.clear();
                Set<String> keys = cacheItemMap.keySet();
                int mapCount = cacheItemMap.size();
                for (String key: keys) {
                    CacheItem item = cacheItemMap.get(key);
                    items.add(item);
                }
            }
        } else {
            int expect = items.size();
            if (EventReporter.isSpecialEventCode(event)){
                // The overflow load is anchored at the first memory item, and expect is the memory
                // count; for example, 5 memory items give expect 5.
                List<CacheItem> itemsTmp = chain.fetch(items.get(0), expect, event, forward);
                if (itemsTmp != null && itemsTmp.size() != 0){
                    int inDbCount = itemsTmp.size();

                    Map<String, CacheItem> cacheItemMap = new HashMap<>();
                    for (CacheItem item: itemsTmp) {
                        cacheItemMap.put(item.getKey(), item);
                    }

                    List<String> cacheKeys = new ArrayList<>(recentKeys);
                    int recentCount = cacheKeys.size();
                    for (CacheItem inDb: itemsTmp) {
                        boolean inCacheKeys = false;
                        for (String key: cacheKeys) {
                            if (TextUtils.equals(inDb.getKey(), key)){
                                inCacheKeys = true;
                                break;
                            }
                        }
                        if (inCacheKeys){
                            // 已经派送的和存在db中的
                            cacheItemMap.remove(inDb.getKey());
                        }
                    }

                    // Memory items are put after the stored ones, so on a key clash the memory
                    // copy wins, and memory items are kept even when their key is in recentKeys.
                    for (CacheItem item: items) {
                        cacheItemMap.put(item.getKey(), item);
                    }

                    items.clear();
                    Set<String> keys = cacheItemMap.keySet();
                    int mapCount = cacheItemMap.size();
                    for (String key: keys) {
                        CacheItem item = cacheItemMap.get(key);
                        items.add(item);
                    }
                    itemsTmp.clear();
                }
            }
        }

        // An empty list rather than null is returned, and nothing is added to recentKeys in that
        // case.
        if (items == null || items.isEmpty()) {
            List<CacheItem> emptyList = new ArrayList<>();
            return emptyList;
        }

        int total = items.size();
        // Each returned key stays in recentKeys until send receives it in submittedItems, so until
        // then the persistent chain's results will not include it again.
        for (CacheItem item : items) {
            recentKeys.offer(item.getKey());
        }
        return items;
    }

    @Override
    public List<CacheItem> fetch(int event, CacheItem anchor, boolean forward, List<String> recentIds) {
        return null;
    }

    /**
     * Tries the memory chain first and logs a warning when it handles the ids. The persistent
     * chain is tried only for special event codes, so for any other event a memory miss returns
     * false.
     */
    @Override
    public synchronized boolean consume(int event, String ids, CacheItem item) {
        if (memoryDispatcher.consume(event, ids, item)){
            CacheLog.warn(StringDecoder.decodeAndDecrypt(new byte[]{}, 191), StringDecoder.decodeAndDecrypt(new byte[]{}, 247) + String.valueOf(ids), config);
            return true;
        }
        if (!EventReporter.isSpecialEventCode(event)){
            return false;
        }

        if (chain.consume(event, ids, item)){
            CacheLog.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), StringDecoder.decodeAndDecrypt(new byte[]{}, 254) + String.valueOf(ids), config);
            return true;
        }

        return false;
    }

}
