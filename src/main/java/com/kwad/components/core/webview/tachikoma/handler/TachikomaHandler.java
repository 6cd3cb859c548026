package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

/**
 * A handler the page registers a callback with once; the native side then sends it data through that callback.
 */
public abstract class TachikomaHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public void handle(String params, @NonNull JsCallback callback) {
        this.callback = callback;
    }

    /** Sends the model to the page, when it registered. */
    public void send(JsonModel model) {
        if (callback != null) {
            callback.onSuccess(model);
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
    }
}
