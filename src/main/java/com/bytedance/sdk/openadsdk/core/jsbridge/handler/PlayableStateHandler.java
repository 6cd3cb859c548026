/*
 * Answers a script query about the state of a named item by consulting LiveManager, as an
 * asynchronous task built fresh by a factory for each request. run2 validates the session and the
 * request. requestAd then either resolves the state at once, when LiveManager reports state 2, or
 * issues a LiveManager request whose callback resolves the state on code 1 and otherwise reports
 * an error. Each answered path puts an integer code into the result object and delivers it, and
 * failures also log the code and show a toast. Invalid input cancels the task instead of
 * delivering.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.runtime.codec.strings.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.plugin.DataCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayableStateHandler extends TaskHandler<JSONObject, JSONObject> {
    private WeakReference<AdSession> adRef;

    public PlayableStateHandler(AdSession adSession) {
        this.adRef = new WeakReference<>(adSession);
    }

    /**
     * respondSuccess and respondWith both call deliverResult, while reportError and
     * respondWithData forward to private methods, so the anonymous callback can reach them.
     */
    public static void respondSuccess(PlayableStateHandler handler, JSONObject obj) {
        handler.deliverResult(obj);
    }

    public static void reportError(PlayableStateHandler handler, int code, String msg) {
        handler.showError(code, msg);
    }

    @Override
    public void onStart() {
        // Clearing the reference makes a later run2 return at once, without delivering or
        // cancelling.
        this.adRef = null;
    }

    public static void respondWith(PlayableStateHandler handler, JSONObject obj) {
        handler.deliverResult(obj);
    }

    public static void respondWithData(PlayableStateHandler handler, String directory, JSONObject json) {
        handler.resolveState(directory, json);
    }

    public static void register(Request2 request2, AdSession adSession) {
        byte[] input0 = new byte[0];
        request2.putFactory(Base64DecoderKt.decodeAndDecrypt(input0, 74), new Factory() {
            @Override
            public TaskHandler create() {
                return new PlayableStateHandler(adSession);
            }
        });
    }

    @Override
    public void run2(JSONObject request, InvokeContext context) throws Exception {
        // The refresh comes before any check, so it runs even for requests that end up cancelled.
        AdSdkManager.getInstance().refresh();
        WeakReference<AdSession> ref = this.adRef;
        if (ref == null) {
            return;
        }
        if (ref.get() == null || request == null) {
            cancel();
            return;
        }
        // Read with optString, so a missing key yields an empty string and the task is cancelled.
        String directory = request.optString(StringDecoder.decode(new byte[0], 125));
        if (directory.isEmpty()) {
            cancel();
            return;
        }
        requestAd(directory, request.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[0], 139), false));
    }

    private void requestAd(final String directory, boolean request) throws JSONException {
        final JSONObject result = new JSONObject();
        // State 2 skips the request and answers straight from getCode for the directory.
        if (2 == LiveManager.getInstance().getState()) {
            resolveState(directory, result);
            return;
        }
        // result is shared by the callback and the code after this call, so keys put by either end
        // up in the same object.
        int code = LiveManager.getInstance().request(new DataCallback() {
            @Override
            public void onData(Object response) {
                // Only a Map whose code value is a numeric String reaches the parsed branch. A
                // non-Map, a missing key, a non-String or an unparsable value all fall through to
                // the -1 reply below.
                if (response instanceof Map) {
                    Map dataMap = (Map) response;
                    if (dataMap.containsKey(StringDecoder.decode(new byte[0], 71))) {
                        Object code = dataMap.get(StringDecoder.decode(new byte[0], 54));
                        if (code instanceof String) {
                            try {
                                int c = Integer.parseInt((String) code);
                                // Code 1 hands off to resolveState, which looks up the directory's
                                // own code and delivers.
                                if (c == 1) {
                                    PlayableStateHandler.respondWithData(PlayableStateHandler.this, directory, result);
                                    return;
                                }
                                try {
                                    result.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 113), c);
                                } catch (JSONException e) {
                                }
                                PlayableStateHandler.reportError(PlayableStateHandler.this, c, StringDecoder.decode(new byte[0], 109));
                                PlayableStateHandler.respondWith(PlayableStateHandler.this, result);
                                return;
                            } catch (NumberFormatException e2) {
                            }
                        }
                    }
                }
                try {
                    result.putOpt(StringDecoder.decode(new byte[0], 247), -1);
                } catch (JSONException e3) {
                }
                PlayableStateHandler.reportError(PlayableStateHandler.this, -1, Base64DecoderKt.decodeAndDecrypt(new byte[0], 58));
                PlayableStateHandler.respondSuccess(PlayableStateHandler.this, result);
            }
        }, request);
        // The synchronous return code is stored as well. When it is not 1, the error is shown and
        // the result delivered right away; on 1 the reply is left to the callback.
        result.putOpt(StringDecoder.decode(new byte[0], 186), code);
        if (code != 1) {
            showError(code, StringDecoder.decode(new byte[0], 91));
            deliverResult(result);
        }
    }

    private void resolveState(String filePath, JSONObject result) {
        // Always delivers, showing the error first when the code is not 1. A failed put leaves the
        // code out but still delivers.
        int code = LiveManager.getInstance().getCode(filePath);
        try {
            result.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 210), code);
        } catch (JSONException e) {
        }
        if (code != 1) {
            showError(code, Base64DecoderKt.decodeAndDecrypt(new byte[0], 234));
        }
        deliverResult(result);
    }

    private void showError(int code, String message) {
        LogUtils.i(Base64DecoderKt.decodeAndDecrypt(new byte[0], 119), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 254)).append(code).append(StringDecoder.decode(new byte[0], 89)).append(message).toString());
        // The toast shows a fixed text regardless of the code or message passed in; those two go
        // only to the log line.
        ToastUtils.show(SdkContext.getContext(), StringDecoder.decode(new byte[0], 32), 1);
    }
}
