/*
 * JS bridge handler that turns each incoming payload into a CloseInfo and hands it to the listener
 * registered through setListener. After onDestroy clears the listener, later calls do nothing.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.obfuscator.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloseHandler implements JsHandler {

    private CloseListener listener;


    public interface CloseListener {
        void onParsed(CloseInfo closeInfo);
    }

    public final void setListener(CloseListener closeListener) {
        this.listener = closeListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 133);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    /**
     * The listener is called from finally, so it still fires when the payload is not valid JSON.
     * In that case it receives a CloseInfo that may not have been filled from the payload.
     */
    @Override
    public final void handle(String str, @NonNull JsCallback callback) {
        if (this.listener != null) {
            CloseInfo closeInfo = new CloseInfo();
            try {
                closeInfo.parseJson(new JSONObject(str));
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                this.listener.onParsed(closeInfo);
            }
        }
    }
}
