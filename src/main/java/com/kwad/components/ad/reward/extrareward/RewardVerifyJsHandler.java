/*
 * Answers a web page's request for a verification result: handle stores the page's JS callback,
 * and sendDefaultResult later answers it with a fixed payload wrapped in VerifyResult. Nothing is
 * sent before handle has stored a callback, and onDestroy drops it so later sends do nothing.
 */
package com.kwad.components.ad.reward.extrareward;

import app.codec.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.ksad.json.annotation.KsJson;
import com.strings.text.codec.TextDecoder;

/**
 * 通过 JS 回调向网页发送结果
 */
public final class RewardVerifyJsHandler implements JsHandler {

    /**
     * The tag ends with the instance hash code so log lines from separate handler instances can be
     * told apart.
     */
    private String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 8) + hashCode();
    private JsCallback callback;

    public RewardVerifyJsHandler() {
        Logger2.d(TAG,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 151));
    }

    /**
     * A null or empty payload, or no stored callback, means nothing is sent.
     */
    private void sendResult(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        if (callback != null) {
            VerifyResult result = new VerifyResult();
            result.payload = payload;
            callback.onSuccess(result);
        }
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        Logger2.d(TAG,
                new StringBuilder(TextDecoder.decode(new byte[]{}, 81)).append(callback)
                        .toString()
        );
        // Each call replaces the previous callback, so only the latest one gets the result; params
        // are not read.
        this.callback = callback;
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 59);
    }

    /**
     * Sends a fixed payload through sendResult, so it does nothing until handle has run.
     */
    public final void sendDefaultResult() {
        Logger2.d(TAG,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 1));
        sendResult(TextDecoder.decode(new byte[]{}, 205));
    }

    @Override
    public final void onDestroy() {
        Logger2.d(TAG,
                StringDecoder.decodeAndDecrypt(new byte[]{},
                        161));
        callback = null;
    }

    /**
     * JSON model sent to the page through onSuccess; payload is its only field.
     */
    @KsJson
    public static class VerifyResult extends BaseJsonModel {

        public String payload;
    }
}
