/*
 * Keeps a size-bounded local cache of page content keyed by a prefix plus resource id and a
 * version, stored in the NativeResourceCache singleton. preload works on a background task: it
 * refreshes an existing entry, stores supplied content directly, or fetches the content from a URL
 * when none is supplied. Every save through saveEntry or a successful fetch is followed by
 * trimCache, which evicts the oldest entries by update time once the count passes the configured
 * limit. Reads through getCachedContent also refresh the timestamp, so entries that are read often
 * survive trimming.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.network.NetworkClient;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import strguard.runtime.text.builder.TextBuilder;

/**
 * 有关本地化的数据
 *
 */
public class NativePageCache {
    /**
     * Created lazily in getInstance; it is volatile so that the double-checked locking there hands
     * other threads a fully built object.
     */
    private static volatile NativePageCache instance;

    public interface Callback2 {}

    /**
     * Stores the fourth argument as the entry's data and stamps it with the current time before
     * trimming, so the new or refreshed entry sorts as the newest when the trim runs.
     */
    private void saveEntry(String url, String version, String groupKey, String name, String cacheKey) {
        CacheEntry entry = new CacheEntry();
        entry.setUrl(url)
                .setGroupKey(groupKey)
                .setData(name)
                .setVersion(version)
                .setKey(cacheKey)
                .setUpdateTime(System.currentTimeMillis());
        NativeResourceCache.getInstance().save(entry, false);
        trimCache();
    }

    private void trimCache() {
        // Falls back to a limit of 100 when the setting is zero or negative.
        int preloadCount = SdkContext.getSettings().getMaxCacheCount();
        if (preloadCount <= 0) preloadCount = 100;
        List<CacheEntry> collected = NativeResourceCache.getInstance().loadAll();
        // 如果不需要清除缓存，就不要继续走后面的逻辑了
        if (collected == null || collected.isEmpty() || preloadCount >= collected.size()) {
            int size = collected == null ? 0 : collected.size();
            return;
        }
        // 保留上限75%数量的缓存
        int deleteCount = (int) (collected.size() - preloadCount * 0.75F);
        // With a limit of 100 and 120 entries, deleteCount is (int)(120 - 75.0) = 45, which leaves
        // 75. The cast drops any fraction: a limit of 10 with 11 entries gives (int)(11 - 7.5) =
        // 3.
        if (deleteCount <= 0) return;
        // Keyed by update time, so iteration visits the oldest entries first. Entries that share a
        // timestamp overwrite each other here, so only the last one inserted can be picked, and
        // fewer than deleteCount keys may end up deleted.
        TreeMap<Long, CacheEntry> analyse = new TreeMap<>();
        for (CacheEntry clm : collected) {
            analyse.put(clm.getUpdateTime(), clm);
        }
        // 遍历treeMap，收集前deleteCount条待删除
        HashSet<String> deletes = new HashSet<>();
        int current = 0;
        for (Map.Entry<Long, CacheEntry> lclmEntry:analyse.entrySet()) {
            if (lclmEntry == null) continue;
            if (current >= deleteCount) break;
            current++;
            CacheEntry value = lclmEntry.getValue();
            if (value == null) continue;
            deletes.add(value.getKey());
        }
        removeEntries(deletes);
    }

    public static NativePageCache getInstance() {
        if (instance == null) {
            synchronized (NativePageCache.class) {
                if (instance == null) {
                    instance = new NativePageCache();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载方法，预先缓存到本地
     */
    public void preload(AdMaterialInfo endCard, String groupKey, String prefix) {
        if (endCard == null) {
            return;
        }
        if (TextUtils.isEmpty(endCard.getId())) {
            LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 52));
            return;
        }
        // The key is the prefix, then a fixed piece, then the id, so an entry without an id is
        // rejected above.
        final String endCardCacheKey = TextBuilder.newBuilder(prefix).append(StringDecoder.decode(new byte[]{}, 101))
                .append(endCard.getId()).toString();
        final String title = endCard.getTitle();
        final String finalName = endCard.getType();
        final String sqZipUrl = endCard.getName();
        // With no group key and a prefix equal to one fixed value, the SDK default group key is
        // used. prefix must be non-null in that case because equals is called on it; a non-empty
        // groupKey skips that check.
        final String blockGroupPoolKey = TextUtils.isEmpty(groupKey) && prefix.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246)) ? AdSdkManager.getInstance().getDefaultGroupKey() : groupKey;
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 0)) {

            @Override
            public void run() {
                // Passed by position as url, version, name: the title, the type and the value of
                // getName respectively.
                cacheOrFetch(endCardCacheKey, title, finalName, sqZipUrl, blockGroupPoolKey);
            }
        }, 10);
    }

    public void removeEntries(Set<String> deletes) {
        // Any Throwable from the store is caught and dropped, so a failed delete leaves the
        // entries in place and never reaches the caller.
        try{
            NativeResourceCache.getInstance().deleteAll(deletes);
        }catch (Throwable e){
            e.getMessage();
        }
    }

    public Set<CacheEntry> getEntries(String blockGroupPoolKey) {
        // Returns null, not an empty set, for a null or empty group key.
        if (TextUtils.isEmpty(blockGroupPoolKey)) {
            return null;
        }
        return NativeResourceCache.getInstance().getByGroup(blockGroupPoolKey);
    }

    /**
     * 从本地缓存中读取缓存内容，并刷新其时间戳
     */
    public String getCachedContent(String prefix, String id, String version) {
        // Returns null when no entry matches, or when version is empty, since findEntry refuses
        // empty keys and versions.
        CacheEntry entry = findEntry(TextBuilder.appendDecoded(new byte[]{-39}, 187,
                TextBuilder.newBuilder(prefix), id), version);
        if (entry == null) {
            return null;
        }
        // Refreshes the timestamp so that trimCache treats an entry that was read as recently
        // used.
        touchEntry(entry);
        return entry.getData();
    }

    /**
     * 先检查缓存是否存在，不存在且没有数据时去服务端请求
     */
    private void cacheOrFetch(String cacheKey, String url, String version, String name,
            String groupKey) {
        CacheEntry cached = findEntry(cacheKey, version);
        // A cached entry is re-saved only when both name and version are present; otherwise it is
        // left untouched.
        if (cached != null) {
            if (!TextUtils.isEmpty(name)) {
                if (!TextUtils.isEmpty(version)) {
                    //已缓存则刷新时间戳
                    saveEntry(url, version, groupKey, name, cacheKey);
                }
            }
        } else {
            // With no content to store, it is fetched from url; with content, it is saved directly
            // and no request is made.
            if (TextUtils.isEmpty(name)) {
                fetchPage(url, cacheKey, version, groupKey, null);
            } else {
                saveEntry(url, version, groupKey, name, cacheKey);
            }
        }
    }

    //从服务端获取数据并写入缓存
    private void fetchPage(final String url, final String cacheKey, final String version, final String groupKey, final Callback2 callback) {
        // All three values must be non-empty, so a fetched entry is never written with an empty
        // key or version.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheKey)
                || TextUtils.isEmpty(version)) {
            return;
        }
        QueryRequest request = NetworkClient.getInstance().getClient().newRequest();
        request.setUrl(url);
        // The request completes asynchronously, and the cache write happens in this callback.
        request.enqueue(new LoadCallback() {
            @Override
            public void onFailure(BaseRequest request, IOException e) {
                if (callback != null) {
                    e.getMessage();
                }
            }

            @Override
            public void onResponse(BaseRequest request, CacheResponse response) {
                if (response == null) {
                    return;
                }
                // Only a successful response with a non-empty body is cached. Failures, null
                // responses and empty bodies write nothing.
                if (response.isSuccess()) {
                    String iHtml = response.getBody();
                    if (TextUtils.isEmpty(iHtml)) {
                        return;
                    }
                    CacheEntry entry = new CacheEntry()
                            .setKey(cacheKey)
                            .setVersion(version)
                            .setUrl(url)
                            .setGroupKey(groupKey)
                            .setData(iHtml)
                            .setUpdateTime(System.currentTimeMillis());

                    // Saved with the same flag as saveEntry, then trimmed the same way.
                    NativeResourceCache.getInstance().save(entry, false);
                    triggerTrim(NativePageCache.this);

                    if (callback != null) {
                        try {
                            new JSONObject(iHtml);
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        });
    }


    private static void triggerTrim(NativePageCache cache) {
        cache.trimCache();
    }

    /**
     * Returns null for an empty key or version without querying the store.
     */
    private CacheEntry findEntry(String blockGroupPoolKey, String version) {
        if (TextUtils.isEmpty(blockGroupPoolKey) || TextUtils.isEmpty(version)) {
            return null;
        }
        return NativeResourceCache.getInstance().find(blockGroupPoolKey, version);
    }


    private void touchEntry(CacheEntry entry) {
        // The in-memory timestamp changes at once, but the store sees it only when the background
        // save runs. The save here passes true, unlike the false used for new entries.
        entry.setUpdateTime(System.currentTimeMillis());
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 97)) {

            @Override
            public void run() {
                NativeResourceCache.getInstance().save(entry, true);
            }
        }, 10);
    }
}
