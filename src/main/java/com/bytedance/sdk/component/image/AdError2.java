package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ImageRequest;

import java.util.Map;

/**
 * What a request delivers: the image (a bitmap or its bytes), the response headers, whether it came from a
 * cache, and whether it is an animated image (a GIF) given as bytes.
 */
public class AdError2<T> {
    private String url;
    private T data;
    private Map<String, String> headers;
    private boolean animated;
    private boolean fromCache;

    public AdError2<T> build(ImageRequest request, T data, Map<String, String> headers, boolean animated) {
        this.url = request.getUrl();
        this.data = data;
        this.headers = headers;
        this.animated = animated;
        this.fromCache = request.isFromCache();
        this.timing = new Timing(request.getStartTime(), System.currentTimeMillis(), this.fromCache);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public T getData() {
        return data;
    }

    public T getResult() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isGif() {
        return animated;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    private Timing timing;

    // When the request started and ended, and whether its result came from a cache
    public Timing getTiming() {
        return timing;
    }

    public static class Timing {
        private final long startTime;
        private final long endTime;
        private final boolean fromCache;

        public Timing(long startTime, long endTime, boolean fromCache) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.fromCache = fromCache;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public boolean isFromCache() {
            return fromCache;
        }
    }
}
