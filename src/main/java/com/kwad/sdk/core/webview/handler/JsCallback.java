package com.kwad.sdk.core.webview.handler;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;

/**
 * Takes a handler's answer back to the web page.
 */
public interface JsCallback {
    void onSuccess(@Nullable JsonModel result);

    void onError(int code, String message);
}
