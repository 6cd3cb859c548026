/*
 * Bridges a JS call into a PageInfo for the registered listener. Each payload is parsed from JSON
 * and passed to onParsed, and nothing happens when no listener is set or after onDestroy has
 * cleared it.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.tachikoma.action.PageInfo;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageHandler implements JsHandler {
    private PageListener listener;

    public final void setListener(PageListener pageListener) {
        this.listener = pageListener;
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254);
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void onDestroy() {
        this.listener = null;
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void handle(String str, @NonNull JsCallback callback) {
        if (this.listener != null) {
            PageInfo pageInfo = new PageInfo();
            try {
                pageInfo.parseJson(new JSONObject(str));
                // Parsing comes before notification inside the try, so invalid JSON prints the
                // stack trace and the listener never receives a PageInfo whose parse failed.
                this.listener.onParsed(pageInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public interface PageListener {
        void onParsed(PageInfo pageInfo);
    }
}
