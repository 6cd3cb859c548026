package com.bytedance.sdk.component.host;

import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request2.BytesRequest;
import com.bytedance.sdk.component.net.request2.HttpRequest;
import com.bytedance.sdk.component.net.request2.QueryRequest;
import com.bytedance.sdk.component.net.request2.ResourceDownloader;
import com.bytedance.sdk.component.net.stats.StatsReporter;

import java.util.concurrent.TimeUnit;

/**
 * An HTTP client of the component layer with its own time limits; hands out GET requests over it.
 */
public class ComponentHost {
    private final RequestOptions options;

    private ComponentHost(RequestOptions options) {
        this.options = options;
    }

    /** Turns on the logging of the clients' requests. */
    public static void initLogger() {
        StatsReporter.enable();
    }

    /** A new GET request through this client. */
    public QueryRequest newRequest() {
        return new QueryRequest(options);
    }

    /** A new POST request through this client. */
    public HttpRequest newPostRequest() {
        return new HttpRequest(options);
    }

    /** A new request whose answer is read as bytes. */
    public BytesRequest newBytesRequest() {
        return new BytesRequest(options);
    }

    /** A new download of one address to a file. */
    public ResourceDownloader newHandler() {
        return new ResourceDownloader(options);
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
}
