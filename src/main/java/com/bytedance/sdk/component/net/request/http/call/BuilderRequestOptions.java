/*
 * Request options whose calls all go through one Dispatcher2 owned by the instance. newCall binds
 * the request to these options and wraps it in a RealCall on that dispatcher, and body() hands out
 * that same dispatcher.
 */
package com.bytedance.sdk.component.net.request.http.call;

import com.bytedance.sdk.component.net.http.call.Dispatcher2;
import com.bytedance.sdk.component.net.http.call.RealCall;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Dispatcher;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;

/**
 * Options whose calls run on HttpURLConnection ({@link RealCall}) through one {@link Dispatcher2}
 */
public class BuilderRequestOptions extends RequestOptions {
    private final Dispatcher2 dispatcher = new Dispatcher2();

    public BuilderRequestOptions(RequestOptions.Builder builder) {
        super(builder);
    }

    @Override
    public Call2 newCall(Request2 request) {
        // A null request gives a null call, not an exception, so callers must check the result.
        if (request == null) {
            return null;
        }
        request.setOptions(this);
        return new RealCall(request, dispatcher);
    }

    @Override
    public Dispatcher body() {
        return dispatcher;
    }
}
