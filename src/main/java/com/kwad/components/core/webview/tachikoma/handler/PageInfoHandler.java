/*
 * Turns the page's JSON params into a WebCardInfo and hands it to the PageInfoListener given at
 * construction. A parse failure is only logged, yet the listener still receives a WebCardInfo that
 * may be left unpopulated. The JsCallback is never answered.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.core.webview.jsapi.model.WebCardInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfoHandler implements JsHandler {

    private PageInfoListener listener;

    public PageInfoHandler(PageInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback jsCallback) {
        // Created before parsing, so a WebCardInfo exists to deliver even when the JSON is
        // invalid.
        WebCardInfo pageInfo = new WebCardInfo();
        try {
            JSONObject jsonObject = new JSONObject(params);
            pageInfo.parseJson(jsonObject);
        } catch (JSONException e) {
            Logger2.printStackTrace(e);
        }

        // With a null listener the params are still parsed, but the result is discarded.
        if (listener != null) {
            listener.onPageInfo(pageInfo);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 161);
    }

    @Override
    public final void onDestroy() {

    }


    public interface PageInfoListener {
        void onPageInfo(WebCardInfo webCardInfo);
    }
}
