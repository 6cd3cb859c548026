/*
 * Presents the inner client's interceptor chain as the SDK's Interceptor.Chain. request() copies
 * the inner request's address, tag, headers and method into a Request2. proceed() rebuilds the
 * inner request from a Request2 and sends it on. The result comes back wrapped in a
 * ResponseAdapter.
 */
package com.bytedance.sdk.component.net.request.http.adapter;

import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.m.s.tt;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Interceptor;
import com.bytedance.sdk.component.net.request.Request2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The inner client's interceptor chain seen as an {@link Interceptor.Chain}
 */
public class ChainAdapter implements Interceptor.Chain {
    private final tt.vf chain;

    public ChainAdapter(tt.vf chain) {
        this.chain = chain;
    }

    @Override
    public Request2 request() {
        HttpRequest inner = chain.request();
        Request2.Builder builder = new Request2.Builder().url(inner.url().toString()).tag(inner.tag());
        // Every value of a header that repeats is added on its own, so no value is lost.
        for (String name : inner.request.headers().names()) {
            for (String value : inner.request.headers(name)) {
                builder.addHeader(name, value);
            }
        }
        // The method is copied, but the body is given as null, so the Request2 holds no body.
        return builder.method(inner.method(), null).build();
    }

    /**
     * Runs the request on with the inner request's method and body, to the request's address and headers
     */
    @Override
    public HttpResponse proceed(Request2 request) throws IOException {
        // Starting from the inner request keeps its method and body. The address is replaced by
        // the one request.body() builds, and all headers are cleared before the Request2's own
        // headers are added. The tag is the Request2's tag.
        okhttp3.Request.Builder builder = chain.request().request.newBuilder()
                .url(request.body().build()).headers(okhttp3.Headers.of()).tag(request.tag());
        Map<String, List<String>> headers = request.parameters();
        // A null header map sends the request with no headers at all.
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addHeader(entry.getKey(), value);
                }
            }
        }
        return new ResponseAdapter(chain.proceed(new HttpRequest(builder.build())));
    }
}
