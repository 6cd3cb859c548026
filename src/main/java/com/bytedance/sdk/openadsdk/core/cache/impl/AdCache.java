package com.bytedance.sdk.openadsdk.core.cache.impl;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// One way of keeping loaded ads for a slot: told as an ad is cached, stored and referenced; keeps, hands back,
// updates and evicts ads by cache key
public interface AdCache {
    void onAdCached(AdSlot model, AdInfo4 info);

    void onAdStored(AdSlot model, AdInfo4 info);

    void onAdReferenced(AdSlot model, AdInfo4 info, Object referent, boolean cacheable);

    void evict(String cacheKey);

    void putAd(AdSlot model, AdInfo4 info);

    boolean isCacheable(String cacheKey);

    AdInfo4 getAd(String cacheKey, long requestAdTime);

    void updateAd(String cacheKey, AdInfo4 info);
}
