/*
 * Lets the page ask the linked card to refresh. register binds one handler holding the session and
 * a weak card reference. handle calls refresh on the card if it is still reachable and replies
 * with true; it replies with false when the reference is null or its card has been collected.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.ugeno.card.UgenoCard;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class UgenoRefreshHandler extends ConfigListener<JSONObject, JSONObject> {

    /**
     * The caller supplies the WeakReference itself, so several handlers can share one reference
     * and none of them keeps the card from being collected.
     */
    private WeakReference<UgenoCard> cardRef;
    private AdSession adObject;

    public UgenoRefreshHandler(AdSession adObject, WeakReference<UgenoCard> cardRef) {
        this.adObject = adObject;
        this.cardRef = cardRef;
    }

    public static void register(Request2 registry, final AdSession adObject, final WeakReference<UgenoCard> cardRef) {
        registry.putCallback(StringDecoder.decodeAndDecrypt(new byte[]{}, 206), new UgenoRefreshHandler(adObject, cardRef));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject input, @NonNull InvokeContext context) throws Exception {
        JSONObject resultJSON = new JSONObject();
        if (cardRef != null && cardRef.get() != null) {
            cardRef.get().refresh();
            resultJSON.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), true);
        } else {
            resultJSON.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 114), false);
        }
        return resultJSON;
    }
}
