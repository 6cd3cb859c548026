/*
 * Opens the ad's landing URL when a bridge message asks for it. register adds a factory on
 * Request2 that builds a new handler for the given session on each request. run2 first calls
 * consumeWhitelist on the SDK manager. Then, if the weakly held session and its ad info are both
 * present, it passes the invoke context and the landing URL to AppDownloadHelper.processLanding.
 * The message body is not read.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import android.content.Context;

import com.obfuscator.strings.decode.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OpenLandingHandler extends TaskHandler<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;

    public OpenLandingHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, final AdSession adSession) {
        mRequest2.putFactory(StringDecoder.decode(new byte[]{}, 181), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new OpenLandingHandler(adSession);
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void run2(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        // This is called before the session checks, so it runs even when the session is gone and
        // nothing gets opened.
        AdSdkManager.getInstance().consumeWhitelist();
        AdSession adSession = adRef.get();
        if (adSession == null) {
            return;
        }
        AdInfo4 adInfo = adSession.getAdInfo();
        if (adInfo == null) {
            return;
        }
        Context context = invokeContext.getContext();
        AppDownloadHelper.processLanding(context, adInfo.getLandingUrl());
    }
}
