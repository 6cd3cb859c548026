/*
 * Adapts one okhttp3 Call to this package's API. Both execute and enqueue wrap okhttp3's Response
 * in dj, and Callback receives this wrapper rather than the raw Call. The HttpRequest is only kept
 * for request(). As with any okhttp3 Call, the call runs once, so use execute or enqueue, not
 * both.
 */
package com.bytedance.sdk.component.http.client;

import com.bytedance.sdk.component.m.s.dj;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One call of the inner client (on okhttp3's Call)
 */
public class ConfigListener {
    private final Call call;
    private final HttpRequest request;

    public ConfigListener(Call call, HttpRequest request) {
        this.call = call;
        this.request = request;
    }

    public HttpRequest request() {
        return request;
    }

    /**
     * Blocks the calling thread; any IOException from okhttp3 passes straight through.
     */
    public dj execute() throws IOException {
        return new dj(call.execute());
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // ConfigListener.this is passed instead of the raw Call c, so the callback sees
                // the same wrapper it was enqueued on.
                callback.onFailure(ConfigListener.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // Runs on okhttp3's dispatcher thread, and an IOException thrown by the callback
                // propagates back into okhttp3.
                callback.onResponse(ConfigListener.this, new dj(response));
            }
        });
    }

    /**
     * A canceled call fails with IOException in execute, or reaches onFailure when it was
     * enqueued.
     */
    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public interface Callback {
        void onFailure(ConfigListener call, IOException e);

        void onResponse(ConfigListener call, dj response) throws IOException;
    }
}
