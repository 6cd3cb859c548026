/*
 * Loads network-first: a successful answer is stored and then delivered as fresh. On a request
 * error it reads the cache and delivers any cached ads with isCache true, so the listener sees the
 * server's error code only when the cache is empty too.
 */
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Strategy 2: the server answers and its ads are kept; cached ads answer only when the request fails.
 */
public final class RealtimeCacheLoader extends CacheLoader {
    @Override
    public String getName() {
        return "realtime";
    }

    @Override
    public void load(final AdLoadParams params) {
        requestNetwork(params, new NetworkCallback() {
            @Override
            public void onResult(AdResultData data) {
                writeCache(data);
                deliver(params, data, false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The cache is read here on the request's worker thread, after the failure.
                AdResultData cached = readCache(params);
                if (cached != null) {
                    deliver(params, cached, true);
                } else {
                    fail(params, errorCode, errorMsg);
                }
            }
        });
    }
}
