package com.kwad.sdk.components;

import com.kwad.sdk.core.webview.handler.JsHandler;

/**
 * Where a page's handlers are registered.
 */
public interface JsHandlerHolder {
    void addHandler(JsHandler handler);
}
