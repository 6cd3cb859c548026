package com.bytedance.sdk.component.host;

import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request2.BytesRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.net.request2.ResourceDownloader;

import java.util.concurrent.TimeUnit;

/**
 * An HTTP client of the component layer with its own time limits; hands out GET requests over it.
 */
public class ComponentHost {
    private final RequestOptions options;

    private ComponentHost(RequestOptions options) {
        this.options = options;
    }

    /** A new GET request through this client. */
    public QueryRequest newInterceptor() {
        return new QueryRequest(options);
    }

    public static class Builder {
        private final RequestOptions.Builder options = new RequestOptions.Builder();

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            options.connectTimeout(timeout, unit);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            options.readTimeout(timeout, unit);
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            options.writeTimeout(timeout, unit);
            return this;
        }

        public ComponentHost build() {
            return new ComponentHost(options.build());
        }
    }

    /** A new request for a response's raw bytes through this client. */
    public BytesRequest newBytesRequest() {
        return new BytesRequest(options);
    }

    /** A new download of a file through this client. */
    public ResourceDownloader newDownloadRequest() {
        return new ResourceDownloader(options);
    }
}
