/*
 * Answers every script query with the int fixed at construction: handle ignores the body and
 * replies through the callback's onSuccess with a ValueResult.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.ValueResult;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public final class ValueHandler implements JsHandler {
    private int value;

    public ValueHandler(int value) {
        this.value = value;
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        ValueResult valueResult = new ValueResult();
        // A new result is built on every call from the stored value; for example, new
        // ValueHandler(5) always replies 5.
        valueResult.value = this.value;
        jsCallback.onSuccess(valueResult);
    }
}
