package com.bytedance.sdk.component.image;

/**
 * Which caches an image request uses: decoded bitmaps in memory, the raw bytes in memory (byte cache) and the
 * raw bytes kept as data (data cache); in collection mode every cache of the engine is searched.
 */
public class CacheConfig {
    private boolean bitmapCacheEnabled;
    private boolean byteCacheEnabled;
    private boolean dataCacheEnabled;
    private boolean collectionMode;

    public CacheConfig(boolean bitmapCache, boolean byteCache, boolean dataCache) {
        this.bitmapCacheEnabled = bitmapCache;
        this.byteCacheEnabled = byteCache;
        this.dataCacheEnabled = dataCache;
    }

    public boolean isBitmapCacheEnabled() {
        return bitmapCacheEnabled;
    }

    public boolean isByteCacheEnabled() {
        return byteCacheEnabled;
    }

    public boolean isDataCacheEnabled() {
        return dataCacheEnabled;
    }

    public boolean isCollectionMode() {
        return collectionMode;
    }
}
