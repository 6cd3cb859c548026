/*
 * RequestBuilder.enqueue calls exactly one of these two per request: onResponse with the read
 * answer, or onFailure with the IO error.
 */
package com.bytedance.sdk.component.event.api.net;

import java.io.IOException;

/**
 * Answers an asynchronous event-log request.
 */
public interface Callback2 {
    void onResponse(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, IOException error);
}
