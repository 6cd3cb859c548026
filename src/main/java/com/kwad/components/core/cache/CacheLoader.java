/*
 * Gives ad-load strategies the shared pieces they combine: a network request run through
 * AdRequester, a read of the position's cached ads from CacheDatabase, a write of a server answer
 * back into it, and delivery of success or failure to the load's result listener. Subclasses
 * choose the order: read then request, request then write, or request with a fallback to the
 * cache. Results reach the listener on whatever thread produced them.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwad.components.core.loader.AdRequester;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.AdResultListener;
import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves an ad load under one cache strategy: from the server, from the ad cache, or both.
 */
public abstract class CacheLoader {

    public abstract String getName();

    @WorkerThread
    public abstract void load(AdLoadParams params);

    /** Asks the server; the answer comes on a worker thread. */
    protected static void requestNetwork(final AdLoadParams params, final NetworkCallback callback) {
        // An anonymous AdRequester whose createRequest simply returns buildRequest, so the request
        // carries this load's bid settings.
        new AdRequester(params.requestInfo) {
            @NonNull
            @Override
            public BaseRequest createRequest() {
                return buildRequest();
            }

            @NonNull
            @Override
            public AdRequest buildRequest() {
                // The scene's stored bid response travels with the request when there is a scene;
                // without one, null is sent.
                String bid = params.requestInfo.adScene == null ? null : params.requestInfo.adScene.bidResponse;
                return new AdRequest(params.requestInfo, null, params.needBidRequest, bid);
            }
        }.request(new RequestListener() {
            @Override
            public void onSuccess(@NonNull BaseRequest request, @NonNull BaseResultData resultData) {
                // The cast holds because AdRequester reports success only with the AdResultData it
                // parsed.
                callback.onResult((AdResultData) resultData);
            }

            @Override
            public void onError(@NonNull BaseRequest request, int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** The unexpired cached ads of the load's position, best first, less those being shown; null when none. */
    @Nullable
    @WorkerThread
    protected static AdResultData readCache(AdLoadParams params) {
        CacheDatabase database = CacheDatabase.getInstance();
        if (database == null) {
            return null;
        }
        CacheConfig config = CacheConfig.getConfig(params.getPosId());
        // The current time goes in seconds, and the read is limited to the position's configured
        // cache size.
        List<CacheItem> items = database.queryRecent(String.valueOf(params.getPosId()),
                System.currentTimeMillis() / 1000, config.getCacheSize());
        if (items == null) {
            return null;
        }
        List<CacheItem> free = new ArrayList<>();
        for (CacheItem item : items) {
            // Items the registry already reports are skipped, so the same cached ad is not handed
            // out twice.
            if (!CacheRegistry.getInstance().isCached(item)) {
                free.add(item);
            }
        }
        // The order comes from CacheItem's own comparison.
        java.util.Collections.sort(free);
        AdResultData data = CacheItem.toAdResultData(free);
        // An empty conversion counts as no cache, so the strategies fall back to the network or to
        // the error instead of delivering an empty success.
        return data == null || data.isAdResultDataEmpty() ? null : data;
    }

    /** Keeps the answer's ads under the cache settings its first ad carries. */
    @WorkerThread
    protected static void writeCache(AdResultData data) {
        CacheDatabase database = CacheDatabase.getInstance();
        List<AdTemplate> templates = data.getProceedTemplateList();
        // Nothing is written without a database or without templates in the answer.
        if (database == null || templates.isEmpty()) {
            return;
        }
        // The first template's settings govern the whole answer. The entry is recorded even when
        // caching is off, but items are saved only when it is on.
        CacheConfig config = CacheConfig.fromTemplate(templates.get(0));
        database.cacheEntry(config);
        if (config.isEnable()) {
            database.saveItems(CacheItem.fromResult(config, data));
        }
    }

    protected static void deliver(AdLoadParams params, AdResultData data, boolean isCache) {
        AdResultListener listener = params.getResultListener();
        // Without a listener the result is dropped.
        if (listener == null) {
            return;
        }
        // An empty answer reaches the listener as the DATA_EMPTY error rather than as a success.
        if (data.isAdResultDataEmpty()) {
            listener.onError(NetworkError.DATA_EMPTY.errorCode, NetworkError.DATA_EMPTY.msg);
        } else {
            listener.onSuccess(data, isCache);
        }
    }

    protected static void fail(AdLoadParams params, int errorCode, String errorMsg) {
        AdResultListener listener = params.getResultListener();
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    protected interface NetworkCallback {
        void onResult(AdResultData data);

        void onError(int errorCode, String errorMsg);
    }
}
