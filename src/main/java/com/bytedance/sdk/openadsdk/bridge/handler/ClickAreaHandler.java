/*
 * Receives a JSON message that describes a rectangle and a type, and passes them to the ad
 * session's click-area setter. register installs a single shared instance as a callback under a
 * decoded name on the given Request2. handle then reads an inner object from the message, takes
 * four numeric fields from it plus an integer type, and calls setClickArea. The session is held
 * weakly, so once it has been collected handle returns an empty result and does nothing.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

import com.obfuscator.strings.decode.StringDecoder;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 设置 Action 点击区域
 */
public class ClickAreaHandler extends ConfigListener<JSONObject, JSONObject> {
    /**
     * Weak, so this handler does not by itself keep the session reachable.
     */
    private WeakReference<AdSession> adRef;

    public ClickAreaHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, final AdSession adSession) {
        mRequest2.putCallback(StringDecoder.decode(new byte[]{}, 100), new ClickAreaHandler(adSession));
    }


    @Override
    public JSONObject handle(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        JSONObject res = new JSONObject();

        // Every early return gives back the same empty object, so the caller cannot tell a skipped
        // update from a completed one.
        if (adRef == null || adRef.get() == null || jsonObject == null) {
            return res;
        }
        // The session is read again into a local because the referent can be cleared after the
        // check above.
        AdSession adSession = adRef.get();
        if (adSession == null) return res;
        JSONObject insideRect = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 239));
        if (insideRect == null) {
            return res;
        }

        // 获取宽、高等信息
        float x = (float) insideRect.optDouble(SecondaryStringDecoder.decode(new byte[]{}, 231));
        // As with x above, optDouble returns NaN for a missing or non-numeric field and the float
        // cast keeps it, so NaN can reach setClickArea. The type is read from the outer object,
        // not the rectangle, and optInt gives 0 when it is absent.
        float y = (float) insideRect.optDouble(StringDecoder.decode(new byte[]{}, 131));
        float width = (float) insideRect.optDouble(StringDecoder.decode(new byte[]{}, 237));
        float height = (float) insideRect.optDouble(SecondaryStringDecoder.decode(new byte[]{}, 188));
        int type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 77));

        adSession.setClickArea(x, y, width, height, type);
        return res;
    }
}
