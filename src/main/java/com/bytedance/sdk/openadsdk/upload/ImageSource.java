package com.bytedance.sdk.openadsdk.upload;

// A picture or video material to load: its address and the key its cached copy is kept under
public class ImageSource {
    private final String url;
    private final String cacheKey;

    public ImageSource(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public String toString() {
        return url;
    }
}
