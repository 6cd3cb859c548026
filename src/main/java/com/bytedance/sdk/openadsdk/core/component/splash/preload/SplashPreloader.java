/*
 * Keeps splash ad data ready ahead of use in two disk stores. The store built in the constructor
 * holds request JSON and brand names. The lazily built store holds time windows and presence
 * flags. loadNormal records an entry under the preload count and schedules SplashCacheTask, which
 * writes the request JSON and brand unless the stored brand already matches. loadWithCallback
 * needs both a presence flag and a current time window, rebuilds an AdResponse3 from stored JSON,
 * hands a wrapper to the callback and then removes the entries unless offline mode is enabled.
 * Times are kept as epoch seconds.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.preload;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.decoder.text.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.SdkConfig;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashPreloadHelper;
import com.bytedance.sdk.openadsdk.core.component.splash.callback.PreloadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdResult2;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashAdWrapper;
import com.bytedance.sdk.openadsdk.core.component.splash.load.result.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.logging2.LogSetup;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPreloader extends SplashLoader {

    /**
     * Built on first use by getLazyCache; holds window bounds and presence flags read by readState
     * and isAvailable, and written by saveEntry.
     */
    private volatile DiskCache lazyCache = null;
    /**
     * Built in the constructor; holds stored response JSON and brand names, read by
     * readAdResponse, showCache and SplashCacheTask.
     */
    private DiskCache cache;
    /**
     * One task is kept and reused: the first loadNormal creates it, and later calls only replace
     * its params before it is scheduled again.
     */
    private SplashCacheTask cacheTask;

    public SplashPreloader() {
        cache = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));
    }

    private DiskCache getLazyCache() {
        if (lazyCache == null) {
            lazyCache = SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91));
        }
        return lazyCache;
    }

    /**
     * Returns whether the key's window has lapsed, and on lapse also submits a report with the
     * elapsed whole hours since the window start. For example, now 10800 and start 3600 give 7200
     * seconds, so 2 is reported.
     */
    private boolean reportExpired(final String key) {
        final CacheState state = readState(key);
        if (state.expired) {
            AdEventReporter.getInstance().submit(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    // Negative when now is before the start; the division by 3600 then truncates
                    // toward zero, so -1800 seconds reports 0.
                    long l = state.now - state.start;
                    JSONObject p = new JSONObject();
                    p.putOpt(StringDecoder.decode(new byte[]{}, 216), 0);
                    p.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), l / 3600);
                    // The cache key goes into setSdkVersion and the JSON payload into setToken;
                    // the retry count is fixed at 4.
                    return AdRequestInfo.create()
                            .setRetryCount(4)
                            .setSdkVersion(key)
                            .setToken(p.toString());
                }
            });
        }
        return state.expired;
    }

    /**
     * Removes the stored response for the key from the main store and two per-key entries from the
     * lazy store, then logs the key; an empty key does nothing.
     */
    private void markCached(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DiskCache r = getLazyCache();
        cache.remove(new StringBuilder(StringDecoder.decode(new byte[]{}, 164)).append(key).toString());
        if (r != null) {
            r.remove(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25)).append(key).toString());
            r.remove(new StringBuilder(StringDecoder.decode(new byte[]{}, 245)).append(key).toString());
        }
        LogSetup.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220)).append(key).toString());
    }

    /**
     * Builds a CacheState for the key; an empty key returns the default, which counts as expired.
     * Missing values read as 0, so an entry with no end is always expired.
     */
    private CacheState readState(String key) {
        CacheState state = new CacheState();
        if (TextUtils.isEmpty(key)) {
            return state;
        }
        DiskCache r = getLazyCache();
        long end = r.get(new StringBuilder(StringDecoder.decode(new byte[]{}, 60)).append(key).toString(), 0L);
        long start = r.get(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172)).append(key).toString(), 0L);
        // Times are kept in seconds
        long now = System.currentTimeMillis() / 1000;
        // The window is half-open, from start up to but not including end: with start 1000 and end
        // 2000, now 1999 is valid, while 2000 and 999 are expired.
        state.expired = now < start || now >= end;
        state.start = start;
        state.end = end;
        state.now = now;
        return state;
    }

    /**
     * Does nothing for null params or a preload count of zero or less; otherwise records the entry
     * and schedules the cache task.
     */
    @Override
    public void loadNormal(AdRequestParams params, AdSlot model, boolean fromCache) {
        if (params == null) {
            return;
        }
        int n = SplashPreloadHelper.getPreloadCount(params);
        if (n <= 0) {
            return;
        }
        saveEntry(n, params.getAdInfo().getLoadTime());
        startCacheTask(params);
    }

    /**
     * Calls onFailure only when the key is missing from the lazy store or outside its window.
     * Otherwise it always calls onSuccess, even when reading or parsing fails, in which case the
     * wrapper may be null or carry no ad info.
     */
    @Override
    public void loadWithCallback(SplashAdResult2 result, final String adsCode, final Callback2 callback) {
        if (TextUtils.isEmpty(adsCode) || callback == null) {
            return;
        }
        if (checkAvailable(result, adsCode)) {
            SplashAdWrapper wrapper = null;
            try {
                AdResponse3 response = readAdResponse(adsCode);
                wrapper = new SplashAdWrapper(response, true);
                AdInfo4 info = null;
                if (response != null && response.getAdInfos() != null && !response.getAdInfos().isEmpty()) {
                    info = response.getAdInfos().get(0);
                }
                if (info != null) {
                    wrapper.setAdInfo(info);
                }
                // info is null here when the response had no ad infos, and the live status is
                // still queried with it.
                int liveStatus = LiveManager.getInstance().getLiveStatus(info);
                // Status 3: no wrapper is handed to the callback
                if (liveStatus == 3) {
                    wrapper.setAdInfo(null);
                    wrapper = null;
                }
            } catch (Throwable t) {
                // ignore
            }
            callback.onSuccess(wrapper);
            // With offline mode on, the entries are kept so the same cached ad can be handed out
            // again.
            if (!SdkConfig.getInstance().isOfflineEnabled()) {
                markCached(adsCode);
            }
            return;
        }
        callback.onFailure();
    }

    /**
     * Returns null for an empty key, no stored JSON, unparseable JSON or a parse result without a
     * response.
     */
    private AdResponse3 readAdResponse(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String json = cache.get(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23)).append(key).toString(), (String) null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            AdResponseParser.ParseResult result = AdResponseParser.ParseResult.parse(new JSONObject(json));
            if (result != null) {
                AdResponse3 response = result.adResponse;
                if (response != null) {
                    return response;
                }
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * With force set, stores the ad's brand under a fixed key, which SplashCacheTask compares
     * against to skip rewriting the same brand. Only the first match flips the inherited shown
     * flag; a match compares the brand stored for the ad's type and then removes the slot's
     * entries before onShown.
     */
    @Override
    public void showCache(PreloadCallback<SplashLoadResult, SplashAdResult2> callback, AdInfo4 info, AdSlot model, boolean force) {
        if (info != null) {
            if (force) {
                cache.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), info.getBrandName());
            }
            if (shown.get()) {
                return;
            }
            String cached = cache.get(new StringBuilder(StringDecoder.decode(new byte[]{}, 9)).append(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(info)).toString(), "");
            if (!TextUtils.isEmpty(cached) && cached.equals(info.getBrandName())) {
                shown.set(true);
                LogSetup.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), new StringBuilder(StringDecoder.decode(new byte[]{}, 135)).append(cached).toString());
                markCached(model != null ? model.getCacheKey() : null);
                if (callback != null) {
                    callback.onShown();
                }
            }
        }
    }

    /**
     * Replacing params on the existing task before executing means a task already queued runs with
     * the newest params.
     */
    private void startCacheTask(AdRequestParams params) {
        if (cacheTask == null) {
            cacheTask = new SplashCacheTask(params);
        } else {
            cacheTask.update(params);
        }
        TaskExecutor.execute(cacheTask, 10);
    }

    /**
     * Writes three entries suffixed with the preload count n: the ad info's load time, the current
     * time in seconds, and a true flag.
     */
    private void saveEntry(int n, long time) {
        DiskCache c = getLazyCache();
        c.put(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252)).append(n).toString(), time);
        c.put(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62)).append(n).toString(), System.currentTimeMillis() / 1000);
        c.put(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191)).append(n).toString(), true);
    }

    /**
     * On failure fills the result, when given, with code 0, status 1 and a fixed message before
     * returning false.
     */
    private boolean checkAvailable(SplashAdResult2 result, String key) {
        if (!isAvailable(key)) {
            if (result != null) {
                result.setCode(0);
                result.setStatus(1);
                result.setMessage(StringDecoder.decode(new byte[]{}, 13));
            }
            return false;
        }
        return true;
    }

    @Override
    public void reportEvent(String eventTag, String label, boolean counter, boolean multyLayer, Object extra) {

    }

    /**
     * True only when the key is non-empty, its presence flag is set and its window is current; the
     * window check may submit an expiry report as a side effect.
     */
    public boolean isAvailable(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return false;
        }
        boolean has = getLazyCache().get(new StringBuilder(StringDecoder.decode(new byte[]{}, 161)).append(cacheKey).toString(), false);
        if (!has) {
            return false;
        } else {
            return !reportExpired(cacheKey);
        }
    }

    @Override
    public void clear() {

    }

    /**
     * Flushes two stores opened by name; any error during flushing is swallowed.
     */
    @Override
    public void release() {
        try {
            SdkRequestFactory.buildRequest(StringDecoder.decode(new byte[]{}, 205)).flush();
            SdkRequestFactory.buildRequest(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33)).flush();
        } catch (Throwable t) {
        }
    }

    // Opens the splash cache stores ahead of the first splash request
    public static void preload() {
        // Constructing an instance opens the main store, and the call opens the lazy one.
        new SplashPreloader().getLazyCache();
    }

    public static void clearSdkCache() {
        SdkContext.getInstance().clearCache();
    }

    /**
     * Inner class so it can write to the enclosing instance's main store.
     */
    public class SplashCacheTask extends NamedRunnable {

        private AdRequestParams params;

        public SplashCacheTask(AdRequestParams params) {
            super(StringDecoder.decode(new byte[]{}, 185));
            this.params = params;
        }

        @Override
        public void run() {
            execute();
        }

        public void update(AdRequestParams p) {
            params = p;
        }

        /**
         * Re-reads the preload count from the current params and stops when it is zero or less. It
         * also stops when the brand under the fixed key equals the params' brand. Otherwise it
         * stores the request JSON, when present, and the brand, both suffixed with the count.
         * Every exception, including null params or ad info, is swallowed.
         */
        private void execute() {
            try {
                int count = SplashPreloadHelper.getPreloadCount(params);
                if (count <= 0) {
                    return;
                }
                String brand = SplashPreloader.this.cache.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), "");
                if (!TextUtils.isEmpty(brand) && brand.equals(params.getAdInfo().getBrandName())) {
                    LogSetup.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), new StringBuilder(StringDecoder.decode(new byte[]{}, 23)).append(count).append(StringDecoder.decode(new byte[]{}, 148)).append(params.getAdInfo().getBrandName()).toString());
                    return;
                }
                JSONObject json = params.getAdRequest().getJson();
                if (json != null) {
                    SplashPreloader.this.cache.put(StringDecoder.decode(new byte[]{}, 233).concat(String.valueOf(count)), json.toString());
                }
                SplashPreloader.this.cache.put(StringDecoder.decode(new byte[]{}, 57).concat(String.valueOf(count)), params.getAdInfo().getBrandName());
                LogSetup.logWarn(StringDecoder.decode(new byte[]{}, 54), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172)).append(count).append(StringDecoder.decode(new byte[]{}, 199)).append(params.getAdInfo().getBrandName()).toString());
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    /**
     * Defaults describe an expired, empty window, which readState returns unchanged for an empty
     * key.
     */
    public static class CacheState {
        public boolean expired = true;
        public long start = 0;
        public long end = 0;
        public long now = 0;
    }

}
