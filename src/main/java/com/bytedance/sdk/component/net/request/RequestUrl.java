/*
 * Holds the cache directives of a request, built from a Builder.
 */
package com.bytedance.sdk.component.net.request;

/**
 * Cache directives of a request
 */
public class RequestUrl {
    /**
     * Stays false unless Builder.noCache() was called.
     */
    public final boolean noCache;

    RequestUrl(Builder builder) {
        this.noCache = builder.noCache;
    }

    public static class Builder {
        boolean noCache;

        public Builder noCache() {
            this.noCache = true;
            return this;
        }

        public RequestUrl build() {
            return new RequestUrl(this);
        }
    }
}
