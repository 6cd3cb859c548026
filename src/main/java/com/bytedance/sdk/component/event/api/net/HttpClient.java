/*
 * Builds an okhttp3 request from the URL and headers set on the instance and runs it on one shared
 * OkHttpClient. The okhttp Response becomes an HttpResponse whose body is read fully as text.
 * Subclasses change the method by overriding requestBody: a non-null body makes the request a
 * POST. execute blocks the calling thread, so on Android it must not run on the main thread.
 */
package com.bytedance.sdk.component.event.api.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A GET request of the event log (tracking URLs) on okhttp3; headers without a name are left out.
 */
public class HttpClient implements HttpRequest {
    /**
     * Static and shared by every request, so connections and threads are reused; the 10-second
     * connect and read timeouts apply to all requests, RequestBuilder uploads included.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    private String url;
    private final Map<String, String> headers = new HashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void addHeader(String name, String value) {
        // A null value is dropped too; adding a name again replaces its value.
        if (!TextUtils.isEmpty(name) && value != null) {
            headers.put(name, value);
        }
    }

    /** The body the request carries; none for a GET. */
    protected RequestBody requestBody() {
        return null;
    }

    protected Request buildRequest() {
        // The url must be set first: Request.Builder.url throws on a null or malformed URL.
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces rather than adds, matching the one-value-per-name map.
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = requestBody();
        if (body != null) {
            builder.post(body);
        }
        return builder.build();
    }

    protected static HttpResponse toResponse(Response response) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            // response.header gives the last value of a name, so repeated headers collapse to one.
            headers.put(name, response.header(name));
        }
        ResponseBody body = response.body();
        // body.string reads the whole body into memory and consumes it, which has to happen before
        // the response is closed.
        return new HttpResponse(response.code(), response.message(), headers, body == null ? null : body.string());
    }

    public HttpResponse execute() throws IOException {
        // try-with-resources closes the response after the body is read, so the connection is
        // released even when reading throws.
        try (Response response = CLIENT.newCall(buildRequest()).execute()) {
            return toResponse(response);
        }
    }

    protected static OkHttpClient client() {
        return CLIENT;
    }
}
