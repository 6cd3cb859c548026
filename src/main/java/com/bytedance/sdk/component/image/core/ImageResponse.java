package com.bytedance.sdk.component.image.core;

import java.util.Map;

/**
 * What a request delivers: the image (a bitmap or its bytes), the response headers, whether it came from a
 * cache, and whether it is an animated image given as bytes.
 */
public class ImageResponse {
    private String url;
    private Object data;
    private Map<String, String> headers;
    private boolean animated;
    private boolean fromCache;

    public ImageResponse build(ImageRequest request, Object data, Map<String, String> headers, boolean animated) {
        this.url = request.getUrl();
        this.data = data;
        this.headers = headers;
        this.animated = animated;
        this.fromCache = request.isFromCache();
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
