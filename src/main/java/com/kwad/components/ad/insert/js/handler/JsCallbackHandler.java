/*
 * A JS handler that keeps the latest callback the page registers and fires it with no payload on
 * demand. fireCallback does nothing before handle has run or after onDestroy.
 */
package com.kwad.components.ad.insert.js.handler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public final class JsCallbackHandler implements JsHandler {
    private JsCallback callback;

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // A later call replaces the earlier callback, so fireCallback reaches only the newest one.
        this.callback = jsCallback;
    }

    public final void fireCallback() {
        JsCallback jsCallback = this.callback;
        if (jsCallback != null) {
            jsCallback.onSuccess(null);
        }
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 205);
    }
}
