package com.bytedance.sdk.component.http.client;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Request of the inner client (on okhttp3's Request)
 */
public class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public HttpUrl url() {
        return request.url();
    }

    public String method() {
        return request.method();
    }

    public Object tag() {
        return request.tag();
    }

    public static class Builder {
        private final Request.Builder builder = new Request.Builder();

        public Builder tag(Object tag) {
            builder.tag(tag);
            return this;
        }

        /** the address the request goes to */
        public Builder body(HttpUrl url) {
            builder.url(url);
            return this;
        }

        public Builder method(String method, RequestBody body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public Builder cacheControl(CacheControl cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        /**
         * Adds a header; a name or value HTTP doesn't allow (such as an empty name) is left out
         */
        public Builder add(String name, String value) {
            try {
                builder.addHeader(name, value);
            } catch (IllegalArgumentException | NullPointerException e) {
                // not sendable
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(builder.build());
        }
    }
}
