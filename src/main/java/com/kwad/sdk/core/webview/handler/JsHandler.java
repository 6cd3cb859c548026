package com.kwad.sdk.core.webview.handler;

import androidx.annotation.NonNull;

/**
 * Answers the calls the web page makes under its key.
 */
public interface JsHandler {
    @NonNull
    String getKey();

    void handle(String params, @NonNull JsCallback callback);

    void onDestroy();
}
