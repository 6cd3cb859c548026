/*
 * Bridges an ad's render state to a JsBridgeListener. getPayload reads the listener's state and
 * keeps it in lastPayload. sendResult either forwards a success result or reports a fallback
 * event, built from that kept state and the RectInfo measurements, before notifying the listener.
 * sendAdState pushes the render mode to the listener. When RenderConfig.isVersionSupported() is
 * false, stopTracking, getPayload and sendResult do nothing or return an empty object; sendAdState
 * and the static sendSizeEvent skip that check. Without a listener, every instance call is a
 * no-op.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.RenderConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractUtils;
import com.bytedance.sdk.openadsdk.interaction.web.js.bridge.JsBridgeListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsPayloadSender {

    private final Context context;

    private JsBridgeListener listener;

    /**
     * Holds the state most recently read by getPayload and is sent with the fallback report; it
     * stays null until getPayload has read a state from a listener.
     */
    private JSONObject lastPayload;

    private RectInfo rectInfo;

    private AdInfo4 adInfo;

    public Context getContext() {
        return context;
    }

    public JsPayloadSender(AdInfo4 adInfo) {
        this.context = SdkContext.getContext();
        this.adInfo = adInfo;
    }

    public void stopTracking() {
        if (!RenderConfig.isVersionSupported()) {
            return;
        }
        LogUtils.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 229), StringDecoder.decodeAndDecrypt(new byte[]{}, 205));
        if (listener != null) {
            listener.stop();
        }
    }

    /**
     * Returns the listener's state and caches it in lastPayload. If the version is unsupported, no
     * listener is set, or getState throws, it returns a fresh empty JSONObject and leaves
     * lastPayload unchanged.
     */
    public JSONObject getPayload() {
        JSONObject result = new JSONObject();
        if (!RenderConfig.isVersionSupported()) {
            return result;
        }
        try {
            if (listener != null) {
                JSONObject payload = listener.getState();
                lastPayload = payload;
                return payload;
            }
        }catch (Exception e){
            LogUtils.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), e.getMessage());
        }
        return result;
    }

    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    public void setRectInfo(RectInfo rectInfo){
        this.rectInfo = rectInfo;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    /**
     * Uses the adInfo argument rather than the field and has no version check. A JSONException
     * while filling data is logged, and the listener is still called with whatever data holds.
     */
    public void sendAdState(AdInfo4 adInfo) {
        if (listener != null) {
            JSONObject data = new JSONObject();
            try {
                data.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), String.valueOf(RenderConfig.getMode(adInfo)));
            } catch (JSONException e) {
                LogUtils.e(e);
            }
            listener.onAdState(data);
        }
    }

    /**
     * A true flag forwards data to onResult. A false flag first reports an event with a zero
     * entry, lastPayload and the rect figures, then calls onFallback with the same data.
     */
    public void sendResult(boolean b, JSONObject data) {
        if (!RenderConfig.isVersionSupported()) {
            return;
        }
        LogUtils.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), StringDecoder.decodeAndDecrypt(new byte[]{}, 154).concat(String.valueOf(b)));
        if (listener != null) {
            if (b) {
                listener.onResult(data);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 199), 0);
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 174), lastPayload);
                // The failure path reads rectInfo, so setRectInfo must have been called before a
                // false result arrives.
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 179), rectInfo.getMaxRectJson());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), rectInfo.getExceedAreaRate());
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), rectInfo.getActualRectJson());
                String title = RenderConfig.getTitle(adInfo);
                // The report uses the constructor's adInfo field and event type 2, while the title
                // comes from RenderConfig.
                InteractUtils.reportEvent(adInfo, false, title, 2, params);
                listener.onFallback(data);
            }
        }
    }

    /**
     * Builds an object with a zero entry plus the width and height. If a put fails, the message is
     * logged at debug level and the possibly partial object is still reported under the given
     * eventType.
     */
    public static void sendSizeEvent(AdInfo4 adInfo, float width, float height, int eventType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16), 0);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), width);
            jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 158), height);
        } catch (Exception e) {
            LogUtils.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 29), StringDecoder.decodeAndDecrypt(new byte[]{}, 38) + e.getMessage());
        }
        InteractUtils.reportEventWithJson(adInfo, false, RenderConfig.getTitle(adInfo), eventType, jsonObject);
    }

}
