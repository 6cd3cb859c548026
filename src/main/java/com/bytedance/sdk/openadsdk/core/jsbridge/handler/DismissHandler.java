/*
 * Dismisses the ad session it was built for when the bridge invokes it, and answers with an empty
 * JSON object. The session is held only weakly, so a registered handler never keeps it alive. Once
 * the session is collected, the call does nothing.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.strings.codec.util.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 关闭广告处理器
 */
public class DismissHandler extends ConfigListener<JSONObject, JSONObject> {
    private WeakReference<AdSession> targetRef;

    public DismissHandler(AdSession controller) {
        this.targetRef = new WeakReference<>(controller);
    }

    @Override
    public JSONObject handle(JSONObject params, InvokeContext context) throws Exception {
        JSONObject result = new JSONObject();
        // A cleared reference falls through to the empty result instead of throwing.
        if (targetRef != null && targetRef.get() != null) {
            AdSession controller = targetRef.get();
            if (controller != null) {
                controller.dismiss();
            }
        }
        return result;
    }

    public static void register(Request2 request, AdSession controller) {
        request.putCallback(StringDecoder.decode(new byte[]{}, 107), new DismissHandler(controller));
    }
}
