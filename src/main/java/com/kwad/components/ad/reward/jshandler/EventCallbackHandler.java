/*
 * Routes every script message to the overridable onEvent hook and ignores the body and the
 * callback, so subclasses supply the behaviour.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public class EventCallbackHandler implements JsHandler {
    private CallbackListener listener;

    public interface CallbackListener {
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        onEvent();
    }

    /**
     * Empty by default, so a plain instance accepts messages with no effect.
     */
    public void onEvent() {
    }
}
