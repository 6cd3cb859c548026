/*
 * Wraps an okhttp3 CacheControl behind this package's own type. The Builder forwards to okhttp3's
 * builder and exposes only noCache. The wrapped field is package-private so request builders here
 * can pass it to okhttp3.
 */
package com.bytedance.sdk.component.http.client;

/**
 * Cache directives of the inner client (on okhttp3's CacheControl)
 */
public final class CacheControl {
    final okhttp3.CacheControl cacheControl;

    /**
     * Package-private, so instances come from Builder.build.
     */
    CacheControl(okhttp3.CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    public static final class Builder {
        private final okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();

        public Builder noCache() {
            builder.noCache();
            return this;
        }

        public CacheControl build() {
            return new CacheControl(builder.build());
        }
    }
}
