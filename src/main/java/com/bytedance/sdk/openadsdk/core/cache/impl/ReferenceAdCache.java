/*
 * Ties cached ad rows to the lifetime of in-memory objects. When an ad is referenced, a phantom
 * reference to the given referent is recorded with its cache key and request id, and a later evict
 * disables the row for each reference the garbage collector has queued. Ads with a bid token are
 * skipped by the store hooks, and writes run on the thread pool. The per-id config's end-offset
 * bits decide whether onAdStored (bit 1) and onAdReferenced (bit 2) save. Reads load with the true
 * flag and drop the row when the config asks for verification.
 */
package com.bytedance.sdk.openadsdk.core.cache.impl;

import android.text.TextUtils;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.cache.CacheFileHelper;
import com.bytedance.sdk.openadsdk.core.cache.config.AdLoadHandler;
import com.bytedance.sdk.openadsdk.core.cache.sql.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 引用型广告缓存策略的实现
 */
public class ReferenceAdCache implements AdCache {
    private int cacheId;
    /**
     * The phantom reference object itself is the map key, because evict looks entries up by the
     * reference it polls.
     */
    public Map<Object, ReferenceEntry> entries =
            new ConcurrentHashMap<>();
    /**
     * The queue is static, so every instance shares it while each keeps its own entries map. A
     * reference polled by an instance that did not register it finds no entry and is skipped.
     */
    public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public ReferenceAdCache(int cacheId) {
        this.cacheId = cacheId;
    }

    @Override
    public void evict(final String cacheKey) {
        System.currentTimeMillis();
        // 处理已被回收的引用对象，将其对应的缓存置为不可用
        Reference<?> reference;
        // Drains all collected references before handling cacheKey, so rows whose referents are
        // gone get disabled even under other keys.
        while ((reference = referenceQueue.poll()) != null) {
            ReferenceEntry entry = entries.get(reference);
            if (entry != null) {
                AdCacheManager.getInstance(cacheId).setEnabledByTag(entry.key, entry.value, false);
            }
        }
        AdCacheManager.getInstance(cacheId).disable(cacheKey);
        System.currentTimeMillis();
        AdCacheManager.getInstance(cacheId).enable(cacheKey);
        System.currentTimeMillis();
    }

    @Override
    public boolean isCacheable(String cacheKey) {
        return true;
    }

    @Override
    public void onAdCached(final AdSlot model, final AdInfo4 info) {
        // Ads with a non-empty bid token are left out of this cache; onAdStored and putAd apply
        // the same check.
        if (!TextUtils.isEmpty(model.getBidToken())) {
            return;
        }
        if (info.getLoadTime() <= 0) {
            info.setLoadTime((System.currentTimeMillis() + 10500000L) / 1000L);
        }
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 203)) {
                          @Override
                          public void run() {
                              System.currentTimeMillis();
                              // Marks this ad's row disabled by key and request id rather than
                              // removing it.
                              AdCacheManager.getInstance(cacheId).setEnabledByTag(model.getCacheKey(), info.getRequestUuid(), false);
                              System.currentTimeMillis();
                          }
                      }
        );
    }

    @Override
    public void onAdStored(final AdSlot model, final AdInfo4 info) {
        if (!TextUtils.isEmpty(model.getBidToken())) {
            return;
        }
        if (info.getLoadTime() <= 0) {
            info.setLoadTime((System.currentTimeMillis() + 10500000L) / 1000L);
        }
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 106)) {
                          @Override
                          public void run() {
                              System.currentTimeMillis();
                              AdConfigManager.GlobalConfig config = AdLoadHandler.getConfig(cacheId);
                              // 标志位 1：允许写入缓存
                              if (((config != null ? config.getEndOffset() : 0) & 1) == 1) {
                                  AdCacheManager.getInstance(cacheId).save(model, info, false);
                                  System.currentTimeMillis();
                              }
                          }
                      }
        );
    }


    @Override
    public void putAd(final AdSlot model, final AdInfo4 info) {
        if (!TextUtils.isEmpty(model.getBidToken())) {
            return;
        }
        if (info.getLoadTime() <= 0) {
            info.setLoadTime((System.currentTimeMillis() + 10500000L) / 1000L);
        }
        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[] {}, 66)) {
                          @Override
                          public void run() {
                              System.currentTimeMillis();
                              // Unlike onAdStored, this save ignores the config bits.
                              AdCacheManager.getInstance(cacheId).save(model, info, false);
                              System.currentTimeMillis();
                          }
                      }
        );
    }

    @Override
    public AdInfo4 getAd(final String cacheKey, long requestAdTime) {
        final AdConfigManager.GlobalConfig config = AdLoadHandler.getConfig(cacheId);
        System.currentTimeMillis();
        // The true load flag differs from DirectAdCache and SimpleAdCache, which pass false.
        AdInfo4 info = AdCacheManager.getInstance(cacheId).load(cacheKey, true, requestAdTime);
        if (info != null && config != null) {
            try {
                // A verification hit removes the row, but the loaded ad is still returned to this
                // caller. If the check throws, the error is only logged and the ad is returned as
                // loaded.
                if (config.needsVerification(info)) {
                    AdCacheManager.getInstance(cacheId).removeByTag(cacheKey, info.getRequestUuid());
                }
            } catch (Exception e) {
                LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 245), StringDecoder.decode(new byte[] {}, 177));
            }
        }
        System.currentTimeMillis();
        return info;
    }

    @Override
    public void updateAd(final String cacheKey, final AdInfo4 info) {
        // 1. 更新缓存数据表
        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[] {}, 13)) {
                          @Override
                          public void run() {
                              System.currentTimeMillis();
                              // The removal runs on the pool, so it may finish before or after the
                              // file update below.
                              AdCacheManager.getInstance(cacheId).removeByTag(cacheKey, info.getRequestUuid());
                              System.currentTimeMillis();
                          }
                      }
        );
        // 2. 更新缓存文件
        AdConfigManager.GlobalConfig config = AdLoadHandler.getConfig(cacheId);
        if (config != null) {
            // The file update runs on the caller's thread and is skipped when no config exists for
            // cacheId.
            CacheFileHelper.forKey(cacheKey, config.getRequestConfig()).update(config.getRequestConfig());
        }
    }

    @Override
    public void onAdReferenced(final AdSlot model, final AdInfo4 info, final Object referent, final boolean cacheable) {
        final String cacheKey = model.getCacheKey();
        ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 170)) {
                          @Override
                          public void run() {
                              final AdConfigManager.GlobalConfig config = AdLoadHandler.getConfig(cacheId);
                              try {
                                  // Ads needing verification get no reference and no save. If the
                                  // check throws, the error is logged and the ad is handled as if
                                  // no verification were needed.
                                  if (config != null && config.needsVerification(info)) {
                                      return;
                                  }
                              } catch (Exception e) {
                                  LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 109), StringDecoder.decode(new byte[] {}, 77));
                              }
                              System.currentTimeMillis();
                              // A zero create time skips tracking, so evict's queue drain never
                              // disables that row.
                              if (info.getCreateTime() != 0) {
                                  // A phantom reference is enqueued only after its referent is
                                  // collected, and get() on it always returns null, so only the
                                  // map entry locates the row.
                                  PhantomReference reference = new PhantomReference<>(referent, referenceQueue);
                                  entries.put(reference, new ReferenceEntry(cacheKey, info.getRequestUuid()));
                              }
                              // 标志位 2：未缓存时写入
                              if (!cacheable && ((config != null ? config.getEndOffset() : 0) & 2) == 2) {
                                  AdCacheManager.getInstance(cacheId).save(model, info, true);
                                  System.currentTimeMillis();
                              }
                          }
                      }
        );
    }

    /**
     * Pairs a cache key with a request id so that setEnabledByTag can address a single row.
     */
    public static class ReferenceEntry {
        public ReferenceEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String key;
        public String value;
    }

}
