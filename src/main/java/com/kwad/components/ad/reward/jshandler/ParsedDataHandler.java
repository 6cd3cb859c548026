/*
 * Parses a script message into a TachikomaPageState and gives it to the ParsedListener set through
 * setListener; onDestroy clears the listener.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaPageState;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParsedDataHandler implements JsHandler {
    private ParsedListener listener;

    public interface ParsedListener {
        void onParsed(TachikomaPageState tachikomaPageState);
    }

    public final void setListener(ParsedListener parsedListener) {
        this.listener = parsedListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 209);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // Parsing runs even when no listener is set. A body that is not valid JSON is printed and
        // dropped without notifying anyone.
        TachikomaPageState tachikomaPageState = new TachikomaPageState();
        try {
            tachikomaPageState.parseJson(new JSONObject(str));
            // Read once into a local so the null check and the call see the same listener, even if
            // setListener or onDestroy runs in between.
            ParsedListener parsedListener = this.listener;
            if (parsedListener != null) {
                parsedListener.onParsed(tachikomaPageState);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
