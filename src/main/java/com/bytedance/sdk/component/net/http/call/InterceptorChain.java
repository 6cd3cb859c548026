/*
 * Walks a request through a list of interceptors. Each proceed hands the next interceptor a fresh
 * chain whose index is one further along, so one chain object is never advanced in place. An
 * interceptor can pass a changed request to proceed, and later interceptors then see that request.
 */
package com.bytedance.sdk.component.net.http.call;

import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Interceptor;
import com.bytedance.sdk.component.net.request.Request2;

import java.io.IOException;
import java.util.List;

/**
 * Hands a request down the interceptors in order; the last one runs it
 */
public class InterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final Request2 request;
    private final int index;

    public InterceptorChain(List<Interceptor> interceptors, Request2 request) {
        // The public chain starts at position 1, so its first proceed runs the interceptor at
        // index 1.
        this(interceptors, request, 1);
    }

    private InterceptorChain(List<Interceptor> interceptors, Request2 request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    @Override
    public Request2 request() {
        return request;
    }

    @Override
    public HttpResponse proceed(Request2 request) throws IOException {
        // When the list runs out before any interceptor answered, the call fails with an
        // IOException instead of an index error. For example, with 2 interceptors, a chain at
        // index 2 throws.
        if (index >= interceptors.size()) {
            throw new IOException("no interceptor left to run the request");
        }
        return interceptors.get(index).intercept(new InterceptorChain(interceptors, request, index + 1));
    }
}
