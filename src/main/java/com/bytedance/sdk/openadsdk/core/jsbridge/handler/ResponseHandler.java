/*
 * Turns a bridge callback payload into a ResultCallback call. A status code of 200 means success;
 * any other code is passed on as an error together with the payload's message. The bridge always
 * gets back a new empty JSON object, whether or not a callback ran.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.ugeno.ResultCallback;
import com.strings.codec.util.StringDecoder;

import org.json.JSONObject;

/**
 * Jsb回调处理器
 */
public class ResponseHandler extends ConfigListener<JSONObject, JSONObject> {

    private ResultCallback callback;

    public ResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    public JSONObject createEmptyResult() {
        return new JSONObject();
    }

    public static void register(Request2 request, ResultCallback callback) {
        request.putCallback(Base64Decoder.decode(new byte[]{}, 145), new ResponseHandler(callback));
    }

    @Override
    public JSONObject handle(JSONObject params, InvokeContext context) throws Exception {
        dispatchResult(params);
        return createEmptyResult();
    }

    private void dispatchResult(JSONObject params) {
        if (params == null || callback == null) {
            return;
        }

        // optInt returns 0 for a missing or non-numeric code, so such payloads are reported as
        // onError(0, msg), with msg empty if the message key is absent.
        int code = params.optInt(Base64Decoder.decode(new byte[]{}, 252));
        if (code == 200) {
            callback.onSuccess();
        } else {
            String msg = params.optString(StringDecoder.decode(new byte[]{}, 68));
            callback.onError(code, msg);
        }
    }
}
