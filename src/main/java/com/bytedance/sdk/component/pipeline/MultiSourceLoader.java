/*
 * Reads raw bytes for the request's raw cache key from the persistent data cache, or from every
 * raw cache when in collection mode. Bytes that are found go to ByteArrayHandler with no network
 * response. They are also copied into the byte cache when that cache is enabled, so
 * DiskCacheLoader finds them next time. A miss falls back to NetworkLoader.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.DataCache;
import com.bytedance.sdk.component.image.RawCache;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.security.strings.decoder.StringDecoder;

import java.util.Collection;

/**
 * 资源多源加载
 */
public class MultiSourceLoader extends RequestHandler {

    private byte[] getFromDiskCache(ImageRequest request, String key) {
        ImageEngine engine = request.getEngine();
        DataCache diskCache = engine.getDataCache(request.getCacheConfig());
        // The engine may have no data cache for this config, which is treated as a miss.
        if (diskCache == null) {
            return null;
        }
        // The stored value is cast to byte[], so this cache must hold byte arrays under raw keys.
        return (byte[]) diskCache.get(key);
    }

    @Override
    public void handle(ImageRequest request) {
        String key = request.getRawCacheKey();
        CacheConfig config = request.getCacheConfig();
        byte[] data;
        if (request.isCollectionMode() || config.isCollectionMode()) {
            data = getFromCollection(request, key);
        } else {
            data = getFromDiskCache(request, key);
        }
        // A missing cache and a missing entry both end here and go to the network.
        if (data == null) {
            request.next(new NetworkLoader());
            return;
        }
        request.next(new ByteArrayHandler(data, null));
        if (config.isByteCacheEnabled()) {
            request.getEngine().getByteCache(config).put(key, data);
        }
    }


    /**
     * Returns the first hit among the engine's raw caches in iteration order, or null when the
     * engine has none.
     */
    private byte[] getFromCollection(ImageRequest request, String key) {

        ImageEngine engine = request.getEngine();
        engine.getDataCache(request.getCacheConfig());
        Collection<RawCache> diskCaches = engine.getRawCaches();
        if (diskCaches == null) {
            return null;
        }
        byte[] data = null;
        for (RawCache diskLru : diskCaches) {
            data = diskLru.get(key);
            if (data != null) {
                break;
            }
        }
        return data;
    }


    @Override
    public String name() {
        return StringDecoder.decode(new byte[]{}, 80);
    }
}
