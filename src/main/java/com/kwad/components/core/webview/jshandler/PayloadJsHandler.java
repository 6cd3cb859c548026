package com.kwad.components.core.webview.jshandler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

/**
 * A handler that reads one value out of the page's message and keeps it.
 */
public abstract class PayloadJsHandler implements JsHandler {
    private String payload;

    /** The value the message carries, or null when it carries none. */
    public abstract String parsePayload(String json);

    @Override
    public void handle(String params, @NonNull JsCallback callback) {
        payload = parsePayload(params);
        callback.onSuccess(null);
    }

    @Override
    public void onDestroy() {
    }
}
