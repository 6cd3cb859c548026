/*
 * Returns the session's info JSON to the bridge. The session is held weakly, so the handler does
 * not extend its lifetime. When the reference is cleared, the caller gets a fresh empty JSON
 * object instead.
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
 * 信息查询处理器
 */
public class InfoHandler extends ConfigListener<JSONObject, JSONObject> {
    private WeakReference<AdSession> targetRef;

    public InfoHandler(AdSession controller) {
        this.targetRef = new WeakReference<AdSession>(controller);
    }

    /**
     * Any Throwable from getInfo is swallowed, and the empty object created up front is returned
     * in its place. This method can also be called directly, outside the bridge.
     */
    public JSONObject queryInfo() {
        JSONObject result = new JSONObject();
        try {
            if (targetRef == null) {
                return result;
            }
            AdSession controller = targetRef.get();
            if (controller == null) {
                return result;
            }
            result = controller.getInfo();
        } catch (Throwable t) {
        }
        return result;
    }

    public static void register(Request2 request, AdSession controller) {
        request.putCallback(StringDecoder.decode(new byte[]{}, 230), new InfoHandler(controller));
    }

    @Override
    public JSONObject handle(JSONObject params, InvokeContext context) throws Exception {
        return queryInfo();
    }
}
