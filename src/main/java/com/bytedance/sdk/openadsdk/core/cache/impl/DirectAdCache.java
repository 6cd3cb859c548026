/*
 * Implements the ad cache over the AdCacheManager chosen by cacheId with storage calls only: the
 * three lifecycle hooks do nothing and every key counts as cacheable. Eviction disables the key,
 * saves and removals run on the thread pool, and reads run on the caller's thread without removing
 * the row.
 */
package com.bytedance.sdk.openadsdk.core.cache.impl;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.cache.sql.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

public class DirectAdCache implements AdCache {
    private final int cacheId;

    public DirectAdCache(int cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void onAdCached(AdSlot adModel, AdInfo4 adInfo4) {

    }

    @Override
    public void onAdStored(AdSlot adModel, AdInfo4 adInfo4) {

    }

    @Override
    public void onAdReferenced(AdSlot model, AdInfo4 adInfo4, Object referent, boolean cacheable) {

    }

    @Override
    public void evict(String cacheKey) {
        AdCacheManager.getInstance(cacheId).disable(cacheKey);
    }

    @Override
    public void putAd(final AdSlot model, final AdInfo4 info) {
        // A load time above zero is kept. Otherwise it is set in seconds, e.g. now 1,000,000 ms
        // gives (1,000,000 + 10,500,000) / 1000 = 11,500.
        if (info.getLoadTime() <= 0) {
            info.setLoadTime((System.currentTimeMillis() + 10500000L) / 1000L);
        }
        // The save runs later on the pool, so putAd returns before the row is written.
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 23)) {
                          @Override
                          public void run() {
                              AdCacheManager.getInstance(cacheId).save(model, info, false);
                          }
                      }
        );
    }

    @Override
    public boolean isCacheable(String cacheKey) {
        return true;
    }

    @Override
    public AdInfo4 getAd(String cacheKey, long requestAdTime) {
        // The second load flag is false, and the row stays stored after reading.
        return AdCacheManager.getInstance(cacheId).load(cacheKey, false, requestAdTime);
    }

    @Override
    public void updateAd(final String cacheKey, final AdInfo4 info) {
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 63)) {
                          @Override
                          public void run() {
                              // Key and request id are read on the pool thread when the task runs,
                              // not when updateAd is called.
                              AdCacheManager.getInstance(cacheId).removeByTag(cacheKey, info.getRequestUuid());
                          }
                      }
        );
    }
}
