/*
 * Passes each message handed to it, while a listener is set, on to that listener as a result model
 * of error code, error message and status. handle parses the string into a fresh model and hands
 * it on; setListener sets the listener and onDestroy clears it, after which messages are dropped.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.obfuscator.strings.runtime.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHandler2 implements JsHandler {

    private ResultListener listener;


    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int errorCode;
        public String errorMsg;
        public int status;
    }

    public interface ResultListener {
        void onResult(ResultInfo resultInfo);
    }

    public final void setListener(ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 230);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback callback) {
        if (this.listener != null) {
            ResultInfo resultInfo = new ResultInfo();
            try {
                resultInfo.parseJson(new JSONObject(str));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so text that isn't valid JSON still reaches the listener; the
                // model then keeps its defaults, 0, null and 0.
                this.listener.onResult(resultInfo);
            }
        }
    }
}
