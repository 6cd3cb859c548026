package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.image.ProgressListener;
import com.bytedance.sdk.component.pipeline.RequestStage;

import java.util.Map;

/**
 * One image request as it goes through the stages: its address, cache keys, caches, the type of result it
 * wants (1 bitmap from memory, 2 decoded bitmap, 3 raw bytes) and the callback told of the result.
 */
public class ImageRequest {
    public static final int TYPE_BITMAP = 2;
    public static final int TYPE_BYTES = 3;

    private final ImageEngine engine;
    private final CacheConfig cacheConfig;
    private final int responseType;
    private final LoadCallback callback;
    private String url;
    private String cacheKey;
    private boolean collectionMode;
    private boolean fromCache = true;
    private ProgressListener progressListener;
    private Map<String, String> networkOptions;
    private Map<String, Object> networkExtras;
    private LoadFailure failure;
    private Object extraInfo;
    private int dataSize;

    public ImageRequest(ImageEngine engine, String url, CacheConfig cacheConfig, int responseType, LoadCallback callback) {
        this.engine = engine;
        this.url = url;
        this.cacheConfig = cacheConfig;
        this.responseType = responseType;
        this.callback = callback;
    }

    /** Runs the next stage on this request. */
    public void next(RequestStage stage) {
        if (stage != null) {
            stage.handle(this);
        }
    }

    public ImageEngine getEngine() {
        return engine;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public int getResponseType() {
        return responseType;
    }

    public LoadCallback getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The key the decoded image is cached under. */
    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /** The key the raw bytes are cached under (the same key: the bytes don't depend on how they're decoded). */
    public String getRawCacheKey() {
        return cacheKey;
    }

    /** Requests with the same key and result type are merged: the first one fetches for all. */
    public String getRequestKey() {
        return cacheKey + "#" + responseType;
    }

    public boolean isCollectionMode() {
        return collectionMode;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public Map<String, String> getNetworkOptions() {
        return networkOptions;
    }

    public Map<String, Object> getNetworkExtras() {
        return networkExtras;
    }

    public void setFailure(LoadFailure failure) {
        this.failure = failure;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    private final long startTime = System.currentTimeMillis();

    public long getStartTime() {
        return startTime;
    }
}
