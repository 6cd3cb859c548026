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
        this.timing = new com.bytedance.sdk.component.net.AdError2.Timing(request.getStartTime(), System.currentTimeMillis(), this.fromCache);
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

    private com.bytedance.sdk.component.net.AdError2.Timing timing;

    // When the request started and ended, and whether its result came from a cache
    public com.bytedance.sdk.component.net.AdError2.Timing getTiming() {
        return timing;
    }
}
