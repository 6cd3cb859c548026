/*
 * Presents a ConfigListener call of the inner client as a Call2. A synchronous run and a queued
 * run both wrap the inner dj response in a ResponseAdapter. Cancel state is read from and written
 * to the inner call, so the two never disagree.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.client.ConfigListener;
import com.bytedance.sdk.component.m.s.dj;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.http.adapter.ResponseAdapter;

import java.io.IOException;

/**
 * A call of the inner client seen as a {@link Call2}
 */
public class ConvertedCall implements Call2 {
    private final ConfigListener call;

    public ConvertedCall(ConfigListener call) {
        this.call = call;
    }

    @Override
    public HttpResponse execute() throws IOException {
        return new ResponseAdapter(call.execute());
    }

    @Override
    public void enqueue(final Callback callback) {
        // The inner callback is bridged so that callers get this ConvertedCall, not the inner
        // ConfigListener, and an HttpResponse in place of dj.
        call.enqueue(new ConfigListener.Callback() {
            @Override
            public void onFailure(ConfigListener c, IOException e) {
                callback.onFailure(ConvertedCall.this, e);
            }

            @Override
            public void onResponse(ConfigListener c, dj response) throws IOException {
                // An IOException thrown by the caller's onResponse propagates into the inner
                // client's callback.
                callback.onResponse(ConvertedCall.this, new ResponseAdapter(response));
            }
        });
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
