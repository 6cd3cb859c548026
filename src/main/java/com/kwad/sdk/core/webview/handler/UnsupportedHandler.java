/*
 * Fallback JS handler that answers every call with error code -1 and a fixed decoded message,
 * ignoring the params it receives.
 */
package com.kwad.sdk.core.webview.handler;

import androidx.annotation.NonNull;

import com.textguard.strings.decode.StringDecoder;

/**
 * 处理js调用的不存在的接口
 *
 */
public final class UnsupportedHandler implements JsHandler {

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        callback.onError(-1, StringDecoder.decode(new byte[]{}, 208));
    }

    @NonNull
    @Override
    public final String getKey() {
        // The key is an empty string, so it names no particular JS method.
        return "";
    }

    @Override
    public final void onDestroy() {
    }
}
