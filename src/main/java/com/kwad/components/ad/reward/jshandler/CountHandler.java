/*
 * Passes an integer count from a script message to the CountListener given at construction. handle
 * parses the body as JSON and reads one int field. onDestroy drops the listener, so later messages
 * are ignored.
 */
package com.kwad.components.ad.reward.jshandler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class CountHandler implements JsHandler {
    private CountListener listener;

    public interface CountListener {
        void onCount(int count);
    }

    public CountHandler(CountListener countListener) {
        this.listener = countListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            int i = 0;
            try {
                // optInt yields 0 when the field is absent or not numeric, and malformed JSON is
                // caught below, so the listener still fires: a body of "abc" reports onCount(0).
                i = new JSONObject(str).optInt(StringDecoder.decode(new byte[]{}, 217));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.listener.onCount(i);
        }
    }
}
