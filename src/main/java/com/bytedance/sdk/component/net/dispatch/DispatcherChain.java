/*
 * Holds the persistent cache stores that the SDK context enables and fans each call out over them
 * in a fixed order: SQL, network, event cache, record, extra record, archive. dispatch stamps the
 * item's creation time and adds it to every enabled store. send, fetch and consume walk the stores
 * and stop at the first one that succeeds, returns a non-empty batch, or accepts the retry. With
 * no store enabled the list is empty, so send and fetch return null and consume returns false.
 */
package com.bytedance.sdk.component.net.dispatch;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.cache.store.AbstractDbCache;
import com.bytedance.sdk.component.event.core.chain.db.store.ArchiveStore;
import com.bytedance.sdk.component.cache.store.EventCacheStore;
import com.bytedance.sdk.component.cache.store.ExtraRecordStore;
import com.bytedance.sdk.component.event.core.chain.db.store.NetworkStore;
import com.bytedance.sdk.component.cache.store.RecordStore;
import com.bytedance.sdk.component.cache.store.SqlCacheStrategy;
import com.bytedance.sdk.component.dispatch.CacheSizer;
import com.bytedance.sdk.component.dispatch.DeviceInfoProvider;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.report.StatsReporter;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DispatcherChain implements Dispatcher2 {

    private SdkContext config;

    /**
     * Enabled stores in the order the constructor adds them; that order decides which store
     * answers first in send, fetch and consume.
     */
    private List<AbstractDbCache> strategies = new ArrayList<>();

    private SqlCacheStrategy memoryStrategy;
     private CachePolicy fileStrategy;
    private NetworkStore networkStrategy;
    private CachePolicy dataStrategy;

    private EventCacheStore resourceStrategy;
    private CachePolicy assetStrategy;

    private ArchiveStore archiveStrategy;
    private CachePolicy sourceStrategy;

    private RecordStore streamStrategy;
    private CachePolicy cacheStrategy;

    private ExtraRecordStore bundleStrategy;
     private CachePolicy bufferStrategy;

    /**
     * Each store is created and appended only if its CacheSizer check passes, and each policy
     * field keeps the policy its store was built with. The network store uses the network policy
     * when one is set and the default policy otherwise; the event cache and record stores always
     * use the default policy.
     */
    public DispatcherChain(SdkContext sdkContext) {
        this.config = sdkContext;
        Context appContext = sdkContext.getContext();
        if (CacheSizer.isSqlStoreEnabled(sdkContext)) {
            fileStrategy = config.getSqlCachePolicy();
            memoryStrategy = new SqlCacheStrategy(appContext, fileStrategy, config);
            strategies.add(memoryStrategy);
        }
        if (CacheSizer.isNetworkStoreEnabled(sdkContext)) {
            if (config.getNetworkCachePolicy() != null) {
                dataStrategy = config.getNetworkCachePolicy();
            } else {
                dataStrategy = config.getDefaultCachePolicy();
            }
            networkStrategy = new NetworkStore(appContext, dataStrategy, config);
            strategies.add(networkStrategy);
        }
        if (CacheSizer.isEventCacheStoreEnabled(sdkContext)) {
            assetStrategy = config.getDefaultCachePolicy();
            resourceStrategy = new EventCacheStore(appContext, assetStrategy, config);
            strategies.add(resourceStrategy);
        }
        if (CacheSizer.isRecordStoreEnabled(sdkContext)) {
            cacheStrategy = config.getDefaultCachePolicy();
            streamStrategy = new RecordStore(appContext, cacheStrategy, config);
            strategies.add(streamStrategy);
        }
        if (CacheSizer.isExtraRecordStoreEnabled(sdkContext)) {
            bufferStrategy = config.getExtraRecordPolicy();
            bundleStrategy = new ExtraRecordStore(appContext, bufferStrategy, config);
            strategies.add(bundleStrategy);
        }
        if (CacheSizer.isArchiveStoreEnabled(sdkContext)) {
            sourceStrategy = config.getArchivePolicy();
            archiveStrategy = new ArchiveStore(appContext, sourceStrategy, config);
            strategies.add(archiveStrategy);
        }
    }

    @Override
    public void dispatch(CacheItem item) {
        if (item == null) {
            return;
        }

        try {
            long now = System.currentTimeMillis();
            // The timestamp is set once before the loop, so every store records the same creation
            // time for this item.
            item.setCreateTime(now);
            for (AbstractDbCache strategy : strategies) {
                strategy.add(item);
            }
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
            StatsReporter.report(DeviceInfoProvider.get(), 1, config);
        }
    }

    @Override
    public EventSink send(int event, List<CacheItem> submittedItems, int maxBatchSize) {
        // Stays null when no store is enabled. Otherwise it holds the first successful result or,
        // if none succeeds, the last store's result.
        EventSink result = null;
        for (AbstractDbCache strategy : strategies) {
            result = strategy.buildResult(event, submittedItems);
            if (result.isSuccess()) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first non-empty batch, so later stores are read only when earlier ones have
     * nothing; recentIds is passed to each store unchanged.
     */
    @Override
    public List<CacheItem> fetch(int event, CacheItem anchor, boolean forward, List<String> recentIds) {
        for (AbstractDbCache strategy : strategies) {
            List<CacheItem> items = strategy.fetchBatch(event, anchor, forward, recentIds, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
            if (items != null && items.size() != 0) {
                return items;
            }
        }

        return null;
    }

    /**
     * Overflow read used by CacheDispatcher for special event codes, where expect is the number of
     * items already taken from memory. Like the other fetch, it returns the first non-empty result
     * in store order, or null.
     */
    public List<CacheItem> fetch(CacheItem anchor, int expect, int event, boolean forward) {
        for (AbstractDbCache strategy : strategies) {
            List<CacheItem> items = strategy.loadOverflow(event, expect, anchor, forward);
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
        // Returns true as soon as one store's shouldRetry accepts the ids, so the later stores are
        // not asked.
        for (AbstractDbCache strategy : strategies) {
            if (strategy.shouldRetry(event, ids, item)) {
                return true;
            }
        }
        return false;
    }

}
