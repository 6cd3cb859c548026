/*
 * Lets a web page start one fixed activity. handle takes the Context from a weak reference, builds
 * an explicit intent whose component, extra and action names are decoded at runtime, and reports
 * the result through the JS callback. If the Context has been collected, nothing is started and no
 * reply is sent.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.common.strings.decode.StringDecoder;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import java.lang.ref.WeakReference;

public final class LaunchAppJsHandler implements JsHandler {
    /**
     * A weak reference keeps this handler from holding the Context in memory after its owner is
     * gone.
     */
    private final WeakReference<Context> contextRef;

    public LaunchAppJsHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @SuppressLint({"WrongConstant"})
    private static boolean startTargetActivity(Context context) {
        // Any exception while building or starting the intent, such as a missing target activity,
        // is turned into false instead of propagating to the web bridge.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196)));
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, 3), true);
            intent.setFlags(335544320);
            intent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
            context.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void handle(String params, @NonNull JsCallback jsCallback) {
        if (this.contextRef.get() != null) {
            boolean started = startTargetActivity(this.contextRef.get());
            if (jsCallback != null) {
                // Success replies with a null payload; failure replies with error code -1 and a
                // message decoded at runtime.
                if (started) {
                    jsCallback.onSuccess(null);
                } else {
                    jsCallback.onError(-1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
                }
            }
        }
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179);
    }

    @Override // com.kwad.sdk.core.webview.handler.JsHandler
    public final void onDestroy() {
    }
}
