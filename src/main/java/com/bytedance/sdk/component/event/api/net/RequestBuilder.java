/*
 * Adds a body to the inherited request, so buildRequest sends a POST. It also adds enqueue, which
 * runs the call on okhttp's dispatcher threads and reports to a Callback2, passing this builder as
 * the request. The body must be set before execute or enqueue is called; setting it again replaces
 * the earlier one.
 */
package com.bytedance.sdk.component.event.api.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An upload of the event log: a POST with raw bytes of a content type, or a JSON text, run now or in the background.
 */
public class RequestBuilder extends HttpClient {
    private RequestBody body;

    public void setBody(String contentType, byte[] data) {
        // A null payload becomes an empty body; for a null type MediaType.parse gets an empty
        // string and returns null, so the body has no content type.
        body = RequestBody.create(data == null ? new byte[0] : data, MediaType.parse(contentType == null ? "" : contentType));
    }

    public void setJsonBody(String json) {
        body = RequestBody.create(json == null ? "" : json, MediaType.parse("application/json; charset=utf-8"));
    }

    @Override
    protected RequestBody requestBody() {
        return body;
    }

    public void enqueue(final Callback2 callback) {
        // The callbacks run on okhttp's background threads, not the caller's, so a Callback2 must
        // not touch the UI directly.
        client().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(RequestBuilder.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                HttpResponse answer;
                // A body that fails to read is reported through onFailure, so the caller still
                // gets exactly one callback per call.
                try {
                    answer = toResponse(response);
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(RequestBuilder.this, e);
                    }
                    return;
                } finally {
                    // Closing in finally releases the connection before either callback runs,
                    // whether the body was read or the read failed.
                    response.close();
                }
                if (callback != null) {
                    callback.onResponse(RequestBuilder.this, answer);
                }
            }
        });
    }
}
