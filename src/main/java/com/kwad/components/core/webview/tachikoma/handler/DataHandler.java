/*
 * Parses each JS bridge payload into a DataInfo and forwards it to the listener set via
 * setListener. Without a listener the payload is ignored, and onDestroy drops the listener.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.DataInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHandler implements JsHandler {
    private DataListener listener;

    public final void setListener(DataListener dataListener) {
        this.listener = dataListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback callback) {
        // The listener is checked before parsing, so no work is done once onDestroy has run.
        if (this.listener != null) {
            DataInfo dataInfo = new DataInfo();
            try {
                dataInfo.parseJson(new JSONObject(str));
                // Unlike CloseHandler, the notification sits inside the try, so malformed JSON
                // skips it entirely after printing the stack trace.
                this.listener.onParsed(dataInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface DataListener {
        void onParsed(DataInfo dataInfo);
    }
}
