/*
 * Keeps a bitmap LRU weighed in bitmap bytes and two separate byte-array LRUs with the same byte
 * budget each. Every getter returns the same instances whatever CacheConfig is passed. The default
 * resolver fetches from the request's own URL and keys it by the URL's MD5 in hex. Requests in
 * flight are grouped by key in a HashMap that callers change directly. Background work runs on one
 * daemon thread, and onNetworkError feeds a running counter.
 */
package com.bytedance.sdk.component.image.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.sdk.component.cache.lru.LruCache2;
import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.DataCache;
import com.bytedance.sdk.component.image.NetWorker;
import com.bytedance.sdk.component.image.RawCache;
import com.bytedance.sdk.component.image.RequestResolver;
import com.bytedance.sdk.component.image.core.decode.Convert;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What image requests share: the network worker, the caches (decoded bitmaps; raw bytes in memory; raw bytes
 * kept as data), the requests in flight by key, the URL/key resolver, the decoder and a background executor.
 */
public class ImageEngine {

    private final NetWorker netWorker;
    private final BitmapCache bitmapCache;
    private final DataCache byteCache;
    private final DataCache dataCache;
    /**
     * A plain HashMap handed out as-is, with no synchronization here; callers on several threads
     * must lock around it themselves.
     */
    private final Map<String, List<ImageRequest>> pendingRequests = new HashMap<>();
    /**
     * A single thread runs submitted tasks one at a time, in submission order. As a daemon, it
     * does not keep the process's JVM alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "image-engine");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Atomic, so onNetworkError can be called from any thread without losing counts.
     */
    private final AtomicInteger networkErrors = new AtomicInteger();
    private final RequestResolver resolver = new RequestResolver() {
        @Override
        public String resolveUrl(ImageRequest request) {
            return request.getUrl();
        }

        @Override
        public String generateCacheKey(ImageRequest request) {
            // Requests for the same URL get the same key, so they share cache entries and, through
            // ImageRequest.getRequestKey, merge into one fetch.
            return md5(request.getUrl());
        }
    };
    /**
     * Decodes at full size with BitmapFactory defaults; null bytes and undecodable bytes both give
     * null.
     */
    private final Convert converter = data -> data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);

    public ImageEngine(NetWorker netWorker, int bitmapCacheBytes, int byteCacheBytes) {
        this.netWorker = netWorker;
        // sizeOf reports Bitmap.getByteCount, so entries are weighed in bytes against
        // bitmapCacheBytes; for example, a 1000x1000 ARGB_8888 bitmap weighs 4,000,000.
        final LruCache2<String, Bitmap> bitmaps = new LruCache2<String, Bitmap>(bitmapCacheBytes) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value == null ? 0 : value.getByteCount();
            }
        };
        // get answers null for a null key, and put ignores a null key or bitmap, so the LRU never
        // sees null.
        this.bitmapCache = new BitmapCache() {
            @Override
            public Bitmap get(String key) {
                return key == null ? null : bitmaps.get(key);
            }

            @Override
            public void put(String key, Bitmap bitmap) {
                if (key != null && bitmap != null) {
                    bitmaps.put(key, bitmap);
                }
            }
        };
        // The two caches are built alike but are separate, so raw bytes can take up to twice
        // byteCacheBytes in total, and an entry put in one is not found in the other.
        this.byteCache = bytesCache(byteCacheBytes);
        this.dataCache = bytesCache(byteCacheBytes);
    }

    private static DataCache bytesCache(int maxBytes) {
        final LruCache2<String, byte[]> cache = new LruCache2<String, byte[]>(maxBytes) {
            @Override
            public int sizeOf(String key, byte[] value) {
                // Entries are weighed by array length in bytes.
                return value == null ? 0 : value.length;
            }
        };
        return new DataCache() {
            @Override
            public byte[] get(String key) {
                return key == null ? null : cache.get(key);
            }

            @Override
            public void put(String key, byte[] data) {
                if (key != null && data != null) {
                    cache.put(key, data);
                }
            }
        };
    }

    private static String md5(String text) {
        try {
            // String.valueOf makes a null text hash as the four characters "null"; if hashing
            // throws, the catch returns that same text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            // BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x pads with
            // leading zeros, so a key is 32 lowercase hex digits even when the digest starts with
            // a zero byte.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text);
        }
    }

    public NetWorker getNetWorker() {
        return netWorker;
    }

    /**
     * The config is not consulted; each call returns the one shared bitmap cache, and the same
     * holds for the byte and data getters below.
     */
    public BitmapCache getBitmapCache(CacheConfig config) {
        return bitmapCache;
    }

    /**
     * Only one bitmap cache exists, so a collection-mode search over this list checks just it.
     */
    public Collection<BitmapCache> getBitmapCaches() {
        return Collections.singletonList(bitmapCache);
    }

    public DataCache getByteCache(CacheConfig config) {
        return byteCache;
    }

    public DataCache getDataCache(CacheConfig config) {
        return dataCache;
    }

    /**
     * Lists byteCache before dataCache, so a search in list order checks the byte cache first. The
     * list has a fixed size.
     */
    public Collection<RawCache> getRawCaches() {
        return java.util.Arrays.<RawCache>asList(byteCache, dataCache);
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, List<ImageRequest>> getPendingRequests() {
        return pendingRequests;
    }

    public RequestResolver getResolver() {
        return resolver;
    }

    /**
     * The request is not consulted; every request gets the same converter.
     */
    public Convert getConverter(ImageRequest request) {
        return converter;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Nothing here resets the counter, so getNetworkErrorCount reads the total since construction.
     */
    public void onNetworkError() {
        networkErrors.incrementAndGet();
    }

    public int getNetworkErrorCount() {
        return networkErrors.get();
    }
}
