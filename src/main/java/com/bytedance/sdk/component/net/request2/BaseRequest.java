/*
 * Holds what a request needs before it is sent: the client options, address, tag and headers. A
 * subclass fills a Request2.Builder, calls prepare to copy the headers onto it, then sends it
 * through the client; execute is the blocking path each subclass provides.
 */
package com.bytedance.sdk.component.net.request2;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to one address on a client, with its headers and tag
 */
public abstract class BaseRequest {
    protected final RequestOptions client;
    protected String url;
    private String tag;
    /**
     * LinkedHashMap keeps headers in the order they were added; a repeated name replaces the
     * earlier value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(RequestOptions client) {
        this.client = client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String tag() {
        return tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeaders(Map<String, String> headers) {
        // A null map is ignored; the entries are merged in, overwriting same-named headers, and
        // existing ones are never cleared.
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /**
     * Puts this request's headers on the builder
     */
    protected void prepare(Request2.Builder builder) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Runs the request on the calling thread
     */
    public abstract CacheResponse execute();
}
