/*
 * Every script message triggers the overridable onResume hook. The body and the callback are
 * ignored, and the default hook does nothing.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public class ResumeCallbackHandler implements JsHandler {
    private ResumeListener listener;

    public interface ResumeListener {
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181);
    }

    @Override
    public final void onDestroy() {
        // Clears the listener field, which handle never reads.
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        onResume();
    }

    public void onResume() {
    }
}
