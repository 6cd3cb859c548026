/*
 * Turns a script message into a TachikomaState and hands it to the DataListener set through
 * setListener. handle does nothing while no listener is set, and onDestroy clears it.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaState;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHandler implements JsHandler {
    private DataListener listener;

    public interface DataListener {
        void onData(TachikomaState tachikomaState);
    }

    public final void setListener(DataListener dataListener) {
        this.listener = dataListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 9);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        if (this.listener != null) {
            // The state is built only when a listener exists. If the body is not valid JSON, the
            // exception is printed and the listener is not called at all.
            TachikomaState tachikomaState = new TachikomaState();
            try {
                tachikomaState.parseJson(new JSONObject(str));
                this.listener.onData(tachikomaState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
