/*
 * Turns a numeric action id from a bridge request into a click or show callback on an AdSession
 * held through a weak reference; once that session has been collected, the handler cancels itself
 * instead of dispatching.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.strings.codec.text.decode.TextDecoder;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ActionDispatchHandler extends TaskHandler<JSONObject, JSONObject> {
    private WeakReference<AdSession> listenerRef;

    public ActionDispatchHandler(AdSession listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public static void register(Request2 request2, final AdSession listener) {
        // A factory is registered rather than one instance, so each create call builds a new
        // handler bound to the same session.
        request2.putFactory(TextDecoder.decode(new byte[]{}, 49), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new ActionDispatchHandler(listener);
            }
        });
    }

    @Override
    public void onStart() {
        // nothing to do.
    }

    @Override
    public void run2(JSONObject request, InvokeContext session) throws Exception {
        // Initialization runs before every early return, even when the request is null.
        AdSdkManager.getInstance().ensureInitialized();
        if (this.listenerRef == null) return;
        AdSession l = this.listenerRef.get();
        if (l == null) {
            cancel();
            return;
        }

        if (request == null) {
            return;
        }

        // optInt yields 0 for a missing or non-numeric key, so such requests, like any id other
        // than 1 or 2, do nothing.
        int actionId = request.optInt(StringDecoder.decode(new byte[]{}, 152));
        if (actionId == 1) {
            l.onClick();
        } else if (actionId == 2) {
            l.onShow();
        }
    }
}
