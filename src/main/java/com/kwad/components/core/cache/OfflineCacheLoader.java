/*
 * Loads with the cache off: every load goes to the server through requestNetwork, and the answer
 * is never written to the cache. Server ads are delivered with isCache false, and any request
 * error goes unchanged to the load's listener.
 */
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdLoadParams;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Strategy 0, the cache off: every load asks the server.
 */
public final class OfflineCacheLoader extends CacheLoader {
    @Override
    public String getName() {
        return "offline";
    }

    @Override
    public void load(final AdLoadParams params) {
        requestNetwork(params, new NetworkCallback() {
            @Override
            public void onResult(AdResultData data) {
                // An empty answer still becomes the DATA_EMPTY error inside deliver.
                deliver(params, data, false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                fail(params, errorCode, errorMsg);
            }
        });
    }
}
