/*
 * Records the result of a script-side fraud check on a shared AdPresenterContext. The context is
 * held through a WeakReference, so this handler does not keep it alive. handle parses the message
 * into FraudData and writes fraudStatus and fraudCode on the context.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class FraudVerifyHandler implements JsHandler {
    private WeakReference<AdPresenterContext> weakRef;

    public FraudVerifyHandler(WeakReference<AdPresenterContext> weakReference) {
        this.weakRef = weakReference;
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 17);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        AdPresenterContext adPresenterContext;
        WeakReference<AdPresenterContext> weakReference = this.weakRef;
        if (weakReference != null) {
            adPresenterContext = weakReference.get();
        } else {
            adPresenterContext = null;
        }
        // A missing or cleared reference, or a body without fraud info, makes a dereference below
        // throw. The catch absorbs it, so nothing is written and no error reaches the caller.
        try {
            JSONObject jSONObject = new JSONObject(str);
            FraudData fraudData = new FraudData();
            fraudData.parseJson(jSONObject);
            // A fraud verdict sets status 3 and a pass sets 2; the code is copied right after.
            adPresenterContext.fraudStatus = fraudData.fraudInfo.isFraud() ? 3 : 2;
            adPresenterContext.fraudCode = fraudData.fraudInfo.getCode();
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    /**
     * Nothing to release; the weak reference is left as it is.
     */
    @Override
    public final void onDestroy() {
    }

    /**
     * JSON model whose fraudInfo field parseJson fills from the message object.
     */
    @KsJson
    public static class FraudData extends BaseJsonModel {
        public RewardFraudVerifyRespInfo.FraudDataInfo fraudInfo;
    }
}
