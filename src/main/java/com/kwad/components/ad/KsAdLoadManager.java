package com.kwad.components.ad;

import com.kwad.components.core.cache.CacheDispatcher;
import com.kwad.components.core.cache.CacheRegistry;
import com.kwad.components.core.request.model.AdLoadParams;

import java.util.List;

/**
 * Starts ad loads through the cache dispatcher and keeps the ads handed out, so the cache doesn't serve them again.
 */
public final class KsAdLoadManager {
    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(AdLoadParams params) {
        CacheDispatcher.getInstance().load(params);
    }

    /** Keeps the loaded ads as being shown. */
    public void a(List<?> ads) {
        for (Object ad : ads) {
            CacheRegistry.getInstance().add(ad);
        }
    }
}
