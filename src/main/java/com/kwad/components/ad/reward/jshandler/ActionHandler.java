/*
 * Bridges one script-side message to a native callback: when the page invokes this handler, the
 * ActionListener set through setListener gets onAction, while the message body and the callback
 * are ignored. onDestroy clears the listener, so later messages do nothing.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

public final class ActionHandler implements JsHandler {
    private ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public final void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 63);
    }

    @Override
    public final void onDestroy() {
        this.listener = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        // Read once into a local so the null check and the call use the same listener.
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onAction();
        }
    }
}
