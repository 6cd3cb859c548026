/*
 * Lets a web page ask the host to close. handle posts a task to the UI thread that calls the
 * registered CloseListener, and onDestroy clears the listener, so any close request after that
 * does nothing. CloseResult wraps an AdResultData so it can travel as JSON.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.utils.ExceptionFormatter;

import org.json.JSONObject;

public final class CloseJsHandler implements JsHandler {
    private CloseListener callback;

    public CloseJsHandler(CloseListener listener) {
        this.callback = listener;
    }

    /**
     * Returns null once onDestroy has run.
     */
    public static CloseListener getListener(CloseJsHandler handler) {
        return handler.callback;
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137);
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void onDestroy() {
        this.callback = null;
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void handle(String params, @NonNull final JsCallback jsCallback) {
        ExceptionFormatter.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The listener is checked when the task runs on the UI thread, not when handle is
                // called, so a listener cleared before then is never invoked.
                if (CloseJsHandler.this.callback != null) {
                    CloseJsHandler.this.callback.close();
                }
            }
        });
    }

    /** The ads the page is given when it closes, as the ad response's JSON. */
    public static final class CloseResult implements JsonModel {
        private final AdResultData adResultData;

        public CloseResult(AdResultData adResultData) {
            this.adResultData = adResultData;
        }

        /**
         * Both directions delegate to the wrapped AdResultData, so parsing changes the object
         * passed to the constructor.
         */
        @Override
        public void parseJson(@Nullable JSONObject json) {
            adResultData.parseJson(json);
        }

        @Override
        public JSONObject toJson() {
            return adResultData.toJson();
        }
    }
}
