/*
 * Loads cache-first: cached ads for the position are delivered with isCache true and no request is
 * made. Only when the cache has none does it ask the server, store the answer and deliver it as
 * fresh.
 */
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Strategy 1: cached ads answer first; without them the server is asked and its ads are kept.
 */
public final class ProxyCacheLoader extends CacheLoader {
    @Override
    public String getName() {
        return "proxy";
    }

    @Override
    public void load(final AdLoadParams params) {
        // readCache runs on the calling thread, which load's WorkerThread annotation expects to be
        // a worker.
        AdResultData cached = readCache(params);
        if (cached != null) {
            deliver(params, cached, true);
            return;
        }
        requestNetwork(params, new NetworkCallback() {
            @Override
            public void onResult(AdResultData data) {
                // The answer is stored before delivery, so a listener that loads again right away
                // can already find these ads.
                writeCache(data);
                deliver(params, data, false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                fail(params, errorCode, errorMsg);
            }
        });
    }
}
