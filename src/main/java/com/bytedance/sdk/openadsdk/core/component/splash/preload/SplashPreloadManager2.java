/*
 * Keeps splash ad responses in a local cache so that a later splash request can be served from a
 * stored response. Static maps, shared by all instances, track which ad id and brand name pairs
 * have been loaded, consumed or shown. loadNormal records a pair and stores the encoded response
 * JSON. loadWithCallback picks a cached entry, refuses it if its pair already has a state above 1,
 * marks it consumed and passes a parsed wrapper to the callback, while showCache marks a pair
 * shown and evicts it. The tracking maps change only when the preload mode from the local config
 * is 3, and loadNormal, loadWithCallback and showCache create the cache lazily before using it.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.preload;

import app.codec.Base64DecoderKt;
import app.codec.text.builder.BuilderStringDecryptor;

import android.text.TextUtils;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CacheCodec;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.cache.sql.CacheBucket;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.callback.PreloadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SplashPreloadManager2 extends SplashLoader {

    /**
     * Maps the joined key of ad id and brand name to its tracking record. A present key makes
     * loadNormal skip that pair, and a state above 1 makes loadWithCallback refuse the cached
     * entry.
     */
    public static ConcurrentHashMap<String, PreloadEntry> cacheEntries = new ConcurrentHashMap<>();

    /**
     * Maps an ad id to the brand names recorded with state 2 or 3; loadWithCallback passes this
     * list to the cache lookup. Lists are changed in place by recordEntry and removeEntry.
     */
    public static ConcurrentHashMap<String, List<String>> keysByAdId = new ConcurrentHashMap<>();

    /**
     * Receives the phantom references made in registerPhantomRef once their ad objects have been
     * collected; drainRefQueue empties it.
     */
    public static ReferenceQueue<Object> refQueue = new ReferenceQueue<>();
    /**
     * Holds each phantom reference as a key, which keeps the reference object reachable so it can
     * be enqueued at all; the mapped record tells drainRefQueue which pair to release.
     */
    public static Map<Object, PreloadEntry> phantomRefs = new ConcurrentHashMap<>();

    /**
     * Volatile so that the double-checked creation in clear publishes a fully built bucket to
     * other threads; it is null until the first clear or entry point call.
     */
    private volatile CacheBucket cache;

    // Removes the entries whose ad objects have been garbage collected
    private void drainRefQueue() {
        // References are only registered in mode 3, so other modes skip draining.
        if (getCacheMode() != 3) return;
        try {
            Reference<?> ref;
            // poll never blocks, so the loop ends as soon as the queue is empty. The mapping is
            // removed even when no record is found, so the reference object itself can be
            // collected.
            while ((ref = refQueue.poll()) != null) {
                PreloadEntry entry = phantomRefs.get(ref);
                if (entry != null) {
                    removeEntry(entry.adId, entry.brandName);
                }
                phantomRefs.remove(ref);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the bucket and logs how long construction took; clear calls it under its lock, so
     * only one bucket is created.
     */
    private void createCache() {
        long now = System.currentTimeMillis();
        cache = new CacheBucket(3);
        LogUtils.warn(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 247) + (System.currentTimeMillis() - now));
    }

    @Override
    public void release() {
        // A null cache is first created through clear, so trim runs on a bucket.
        if (cache == null) {
            clear();
        }
        if (cache != null) {
            cache.trim();
        }
    }

    @Override
    public void clear() {
        if (cache == null) {
            // Double-checked locking: the unlocked check keeps the common path lock-free, and the
            // second check inside the lock stops two threads that both saw null from building two
            // buckets.
            synchronized (this) {
                if (cache == null) {
                    createCache();
                }
            }
        }
    }

    @Override
    public void loadNormal(final AdRequestParams request, final AdSlot adModel, boolean force) {
        if (adModel == null) return;
        if (request == null || request.getAdInfo() == null) return;
        if (cache == null) {
            clear();
        }
        try {
            final String adId = adModel.getAdId();
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{102, 65, 49, 105, 71, 119, 61, 61, 10}, 66), StringDecoder.decode(new byte[]{}, 197) + adId + StringDecoder.decode(new byte[]{}, 215) + force);
            final AdInfo4 adInfo = request.getAdInfo();
            final String brandName = adInfo.getBrandName();
            String key = buildCacheKey(adId, brandName);
            // A pair that is already tracked is not stored again; outside mode 3, recordEntry adds
            // nothing, so this check never returns early there.
            if (cacheEntries.containsKey(key)) {
                return;
            }
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 17) + adId + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19) + brandName);
            // State 2 for a forced load, otherwise 1; in mode 3 a forced pair is later refused by
            // loadWithCallback because its state is already above 1.
            recordEntry(key, adId, brandName, force ? 2 : 1);
            runAsync(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    long skipTime = AdUtils.getSkipDuration(adInfo);
                    String strObj = CacheCodec.encode(request.getResponse().getJson().toString());
                    // The load time is multiplied by 1000, so a value of 5 is stored as 5000. The
                    // brand name becomes the entry tag, which loadWithCallback reads back as the
                    // brand part of the key.
                    CacheBucket.CacheEntry entry = new CacheBucket
                            .CacheEntry(strObj, adInfo.getCreateTime(), 1000L * adInfo.getLoadTime(), adInfo.getBrandName());

                    // Reads the bucket through getCache when the task runs, not when the task is
                    // built.
                    getCache(SplashPreloadManager2.this).put(adId, entry, false, skipTime);

                    LogUtils.warn(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 82) + adId + StringDecoder.decode(new byte[]{}, 133) + (System.currentTimeMillis() - start));
                }
            });
        } catch (Throwable ignore) {
        }
    }

    private String buildCacheKey(String adId, String brandName) {
        // Every map lookup uses this same join, so a key rebuilt from a cache entry tag matches
        // the one built here from the brand name.
        return BuilderStringDecryptor.joinKey(adId, brandName);
    }

    @Override
    public void loadWithCallback(SplashAdResult2 result, String adId, final Callback2 callback) {
        if (adId == null || callback == null) {
            return;
        }
        if (cache == null) {
            clear();
        }
        CacheBucket.CacheEntry entry = null;
        try {
            long start = System.currentTimeMillis();
            // Draining first releases pairs whose ad objects were collected, so their brand names
            // drop out of the list passed to the lookup.
            drainRefQueue();
            List<String> list = getCachedKeys(adId);
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142) + adId + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42) + (list == null ? 0 : list.size()));
            // The lookup gets the ad id and the brand names already consumed or shown for it,
            // which may be null; how the list is used is up to CacheBucket.
            entry = cache.get(adId, list);
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 73) + (System.currentTimeMillis() - start));
            // With no entry, result gets status 0 and type 1, the callback fails, and the method
            // returns before the eviction step below.
            if (entry == null) {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 203), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66));
                if (result != null) {
                    result.setStatus(0);
                    result.setType(1);
                    result.setMessage(StringDecoder.decode(new byte[]{}, 134));
                }
                callback.onFailure();
                return;
            }

            // The tag holds the brand name stored by loadNormal, so this rebuilds that pair's key.
            final String keyWithEntry = entry.tag;
            String keyPullId = buildCacheKey(adId, keyWithEntry);
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197) + keyPullId);

            PreloadEntry pullId = cacheEntries.get(keyPullId);
            // A state of 2 or 3 means the pair was forced, already handed out, or shown, so
            // serving it again is refused; an untracked pair is allowed.
            if (pullId != null && pullId.state > 1) {
                LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 8));
                if (result != null) {
                    result.setStatus(0);
                    result.setType(1);
                    result.setMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67));
                }
                callback.onFailure();
                return;
            }
            // Marks the pair consumed before parsing, so a second call that gets the same entry is
            // refused even if parsing below throws.
            recordEntry(keyPullId, adId, keyWithEntry, 2);


            // Reverses the CacheCodec.encode applied when loadNormal stored the entry.
            String decode = CacheCodec.decode(entry.data);
            JSONObject jsonObject = new JSONObject(decode);

            AdResponse3 adResponse3 = AdResponseParser.INSTANCE.parse(jsonObject).adResponse;
            SplashAdWrapper wrapper = new SplashAdWrapper(adResponse3, true);
            AdInfo4 adInfo = null;
            // Only the first ad info of the response is attached; a missing or empty list leaves
            // the wrapper without one.
            if (adResponse3 != null && adResponse3.getAdInfos() != null && !adResponse3.getAdInfos().isEmpty()) {
                adInfo = (AdInfo4) adResponse3.getAdInfos().get(0);
            }

            if (adInfo != null) {
                wrapper.setAdInfo(adInfo);
            }
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 9) + adId + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46) + keyWithEntry);

            //直播
            if (LiveManager.getInstance().getLiveStatus(adInfo) == 3) {
                // A live status of 3 clears the wrapper, so onSuccess below receives null instead
                // of an ad.
                wrapper.setAdInfo(null);
                wrapper = null;
            }

            callback.onSuccess(wrapper);
        } catch (Throwable ignore) {
        }

        final boolean offlineEnabled = SdkConfig.getInstance().isOfflineEnabled();
        LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151) + offlineEnabled);
        // Reached after success or after any exception above, but not after the early returns.
        // With offline mode off, the served entry is evicted asynchronously.
        if (!offlineEnabled) {
            final CacheBucket.CacheEntry entryUse = entry;
            runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        long s = System.currentTimeMillis();
                        // Uses the tag of the entry actually served, not a brand name from the
                        // caller.
                        getCache(SplashPreloadManager2.this).remove(adId, entryUse.tag);
                        LogUtils.warn(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 102) + adId + StringDecoder.decode(new byte[]{}, 157) + entryUse.tag + StringDecoder.decode(new byte[]{}, 35) + (System.currentTimeMillis() - s));
                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }

    private void runAsync(final Runnable task) {
        // Only main-thread calls are moved to the executor; on any other thread the task runs
        // inline and the caller waits for it.
        if (ThreadPool.isMainThread()) {
            TaskExecutor.execute(new NamedRunnable("") {
                @Override
                public void run() {
                    task.run();
                }
            });
            return;
        }
        task.run();
    }

    private List<String> getCachedKeys(String adId) {
        // Null when nothing with state 2 or above was recorded for the ad id; callers pass that
        // null on.
        List<String> list = keysByAdId.get(adId);
        LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 200) + (list == null ? 0 : list.size()));
        return list;
    }

    /**
     * Per its callers, state 1 is a plain load, 2 is forced or consumed, and 3 is shown. The put
     * replaces any earlier record, so a later call can also lower a pair's state.
     */
    private void recordEntry(String key, String pangleAdId, String brandName, int state) {
        int mode = getCacheMode();
        String tag = StringDecoder.decode(new byte[]{}, 220);
        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14));
        builder.append(pangleAdId);
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 88, builder, state);
        LogUtils.warn(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11)).append(mode).toString());
        // Outside mode 3, only the log line above runs and nothing is tracked.
        if (mode != 3) return;

        cacheEntries.put(key, new PreloadEntry(brandName, state, pangleAdId));


        // State 1 pairs are tracked but stay out of keysByAdId, so a plain preload leaves the list
        // given to the cache lookup unchanged.
        if (state <= 1) {
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159));
            return;
        }
        List<String> list = keysByAdId.get(pangleAdId);
        LogUtils.warn(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 42) + (list == null ? 0 : list.size()));
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            list.add(brandName);
        } else {
            // Duplicates are skipped, so each brand name appears once: recording brands A, A, then
            // B for one ad id leaves the list as A and B.
            if (list.contains(brandName)) {
                return;
            }
            list.add(brandName);
        }
        LogUtils.warn(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 28) + list.size());
        // Needed for a new list; an existing list was changed in place and is stored again as the
        // same object.
        keysByAdId.put(pangleAdId, list);
    }

    @Override
    public void showCache(PreloadCallback<SplashLoadResult, SplashAdResult2> callback, AdInfo4 adInfo, final AdSlot adModel, boolean force) {
        if (adInfo == null || adModel == null) return;
        if (cache == null) {
            clear();
        }

        try {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 159));

            final String adId = adModel.getAdId();
            String brandName = adInfo.getBrandName();
            String key = buildCacheKey(adId, brandName);
            // One show per instance: once the inherited flag is set, later calls return without
            // recording, evicting or calling onComplete.
            if (shown.get()) {
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 48), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58));
                return;
            }
            shown.set(true);
            recordEntry(key, adId, brandName, 3);
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 249));

            runAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        long s = System.currentTimeMillis();
                        // Eviction uses the brand name from the passed ad info, whereas
                        // loadWithCallback uses the tag of the cached entry.
                        getCache(SplashPreloadManager2.this).remove(adId, adInfo.getBrandName());
                        LogUtils.warn(StringDecoder.decode(new byte[]{}, 129), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62) + adId + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19) + (System.currentTimeMillis() - s));
                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Throwable ignore) {
        }
        // Runs after a normal pass or a caught exception, but not after the early return for an
        // instance already shown.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void reportEvent(String adId, String brandName, boolean deferred, boolean fail, Object adObj) {
        if (getCacheMode() != 3) return;
        if (TextUtils.isEmpty(brandName) || TextUtils.isEmpty(adId)) return;
        // Only a deferred, successful event keeps the pair until its ad object is collected. For
        // example, deferred true with fail false registers a reference, while deferred true with
        // fail true removes the pair at once.
        if (!fail && deferred) {
            registerPhantomRef(adObj, adId, brandName);
        } else {
            removeEntry(adId, brandName);
        }
    }

    private void registerPhantomRef(Object obj, String adId, String brandName) {
        try {
            PreloadEntry preloadEntry = cacheEntries.get(buildCacheKey(adId, brandName));
            // Nothing is registered for an untracked pair, and a null object leaves a tracked pair
            // in place.
            if (preloadEntry != null && obj != null) {
                // A phantom reference never returns its referent, so it doesn't keep the ad object
                // alive; it is enqueued only after collection.
                PhantomReference<Object> ref = new PhantomReference<>(obj, refQueue);
                LogUtils.warn(StringDecoder.decode(new byte[]{}, 202), preloadEntry.adId + StringDecoder.decode(new byte[]{}, 90) + preloadEntry.brandName + StringDecoder.decode(new byte[]{}, 175));
                phantomRefs.put(ref, preloadEntry);
            }
        } catch (Exception ignore) {
        }
    }

    private void removeEntry(String adId, String brandName) {
        // Removes both the pair record and the brand name from the ad id's list. The list stays in
        // the map even when empty, and the put stores the same object back.
        cacheEntries.remove(buildCacheKey(adId, brandName));
        List<String> list = keysByAdId.get(adId);
        LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 128) + (list == null ? 0 : list.size()));
        if (list == null) return;
        LogUtils.warn(StringDecoder.decode(new byte[]{}, 43), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245) + brandName);
        list.remove(brandName);
        keysByAdId.put(adId, list);
    }

    /**
     * Without a local config the mode is 1, which turns off all tracking; the config is loaded a
     * second time to read the mode.
     */
    private static int getCacheMode() {
        if (AdConfigManager.loadLocalConfig() == null) {
            return 1;
        }
        return AdConfigManager.loadLocalConfig().getPreloadMode();
    }

    /**
     * Lets the anonymous tasks read the bucket field when they run; it returns null until clear
     * has created the bucket.
     */
    public static CacheBucket getCache(SplashPreloadManager2 splashPreOfflineLoader) {
        return splashPreOfflineLoader.cache;
    }

}
