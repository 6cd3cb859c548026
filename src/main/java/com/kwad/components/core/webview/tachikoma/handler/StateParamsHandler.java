/*
 * Parses incoming JSON into a TachikomaTemplate and passes it to onStateParams, an empty hook for
 * subclasses. The callback is never answered. A JSONException only prints a stack trace and skips
 * the hook.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.TachikomaTemplate;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class StateParamsHandler implements JsHandler {

    /**
     * Called only after a successful parse. The default does nothing.
     */
    public void onStateParams(TachikomaTemplate tachikomaTemplate){

    }
    @Override
    public final void handle(String params, @NonNull JsCallback jsCallback) {
        TachikomaTemplate tachikomaTemplate = new TachikomaTemplate();
        try {
            tachikomaTemplate.parseJson(new JSONObject(params));
            onStateParams(tachikomaTemplate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62);
    }

    @Override
    public final void onDestroy() {

    }

}
