package com.bytedance.sdk.component.image.net;

import com.bytedance.sdk.component.image.ProgressListener;

import java.util.Map;

/**
 * One fetch of an image: its address, request headers, extras for the network layer and a progress listener.
 */
public class NetRequest {
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, Object> extras;
    private final ProgressListener listener;

    public NetRequest(String url, Map<String, String> headers, Map<String, Object> extras, ProgressListener listener) {
        this.url = url;
        this.headers = headers;
        this.extras = extras;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
