/*
 * JS handler that parses the call's params into a GetDataRequest and forwards it to
 * WebCardRequest, relaying the response or error back to the JS callback. The latest callback is
 * kept in a field so the asynchronous request callbacks can reach it. onDestroy clears that field,
 * after which a late result is dropped instead of delivered.
 */
package com.kwad.sdk.core.webview.jsapi;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.textguard.strings.decode.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.request.WebCardRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按js传入的请求参数拉取网页卡片数据
 */
public final class GetDataHandler implements JsHandler {

    /**
     * Shared by handle, the request callbacks and onDestroy; each handle call replaces it, so an
     * earlier request still in flight reports to the newest callback.
     */
    private JsCallback callback;

    @NonNull
    @Override
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144);
    }

    @Override
    public final void onDestroy() {
        callback = null;
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        // Stored before parsing so both the parse-failure path and the later request callbacks
        // read the same field.
        this.callback = callback;

        GetDataRequest request = new GetDataRequest();
        try {
            // Text that is not a JSON object makes the constructor throw JSONException, so
            // requestData is skipped and the error path below runs.
            request.parseJson(new JSONObject(params));
            requestData(request);
        } catch (JSONException e) {
            // The check covers a field already cleared by onDestroy; on this synchronous path it
            // normally still holds the callback just stored.
            if (this.callback != null) {
                this.callback.onError(-1, StringDecoder.decode(new byte[]{}, 110));
            }
            Logger2.printStackTraceOnly(e);
        }
    }

    private void requestData(GetDataRequest request) {
        // A new WebCardRequest per call; the anonymous callback reads the handler's field when the
        // request completes, not the callback originally passed to handle.
        new WebCardRequest().request(request, new WebCardRequest.Callback() {
            @Override
            public void onSuccess(@NonNull WebCardGetDataResponse response) {
                if (GetDataHandler.this.callback != null) {
                    GetDataHandler.this.callback.onSuccess(response);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (GetDataHandler.this.callback != null) {
                    GetDataHandler.this.callback.onError(error, msg);
                }
            }
        });
    }

    /**
     * Target of the parse in handle; url, method and params are filled by the inherited parseJson
     * from the incoming object.
     */
    @KsJson
    public static final class GetDataRequest extends BaseJsonModel implements JsonModel {
        public String url;
        public String method;
        public String params;
    }
}
