/*
 * Parses incoming JSON into a TkPageInfo and passes it to onConfigParsed, an empty hook that
 * subclasses override. The JsCallback is never answered. Malformed JSON only prints a stack trace,
 * and the hook is then skipped.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.TkPageInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParamsHandler implements JsHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback jsCallback) {
        TkPageInfo params_config = new TkPageInfo();
        try {
            params_config.parseJson(new JSONObject(params));
            onConfigParsed(params_config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after a successful parse. The default does nothing.
     */
    public void onConfigParsed(TkPageInfo pageConfig){

    }

    @NonNull
    @Override
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94);
    }

    @Override
    public final void onDestroy() {

    }
}
