/*
 * Passes a script request straight on to the session. register installs a factory that builds a
 * new task for each request, and run2 hands the request JSON to the session's forward method. The
 * session is held weakly, and once it is collected the task is cancelled instead.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SimpleForwardHandler extends TaskHandler<JSONObject, JSONObject> {
    private WeakReference<AdSession> adRef;

    public SimpleForwardHandler(AdSession adSession) {
        this.adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 request2, AdSession adSession) {
        byte[] input0 = new byte[0];
        request2.putFactory(Base64DecoderKt.decodeAndDecrypt(input0, 58), new Factory() {
            @Override
            public TaskHandler create() {
                return new SimpleForwardHandler(adSession);
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void run2(JSONObject object, InvokeContext context) throws Exception {
        AdSession adSession = this.adRef.get();
        if (adSession == null) {
            cancel();
        } else {
            // run2 itself delivers no result on this path.
            adSession.forward(object);
        }
    }
}
