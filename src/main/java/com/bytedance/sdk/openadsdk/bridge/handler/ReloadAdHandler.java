/*
 * Reloads an ad session in response to a bridge message. register adds a factory on Request2 that
 * returns a new handler bound to the session for each request. run2 consumes the SDK manager's
 * whitelist, writes a debug log and calls reloadAd on the weakly held session. If the session has
 * been collected, it logs a second message and calls the inherited cancel before returning, so no
 * reload takes place.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

import com.obfuscator.strings.decode.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ReloadAdHandler extends TaskHandler<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;

    public ReloadAdHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, final AdSession adSession) {
        mRequest2.putFactory(SecondaryStringDecoder.decode(new byte[]{}, 200), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new ReloadAdHandler(adSession);
            }
        });
    }


    @Override
    public void onStart() {
    }

    @Override
    public void run2(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        // This happens before the session lookup, so it runs even when no reload follows.
        AdSdkManager.getInstance().consumeWhitelist();
        LogUtils.d(SecondaryStringDecoder.decode(new byte[]{}, 56), SecondaryStringDecoder.decode(new byte[]{}, 225));
        AdSession adSession = adRef.get();
        if (adSession == null) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 77), SecondaryStringDecoder.decode(new byte[]{}, 202));
            cancel();
            return;
        }
        adSession.reloadAd();
    }
}
