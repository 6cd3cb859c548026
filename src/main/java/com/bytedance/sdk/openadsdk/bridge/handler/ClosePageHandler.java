/*
 * Handles a close-page message for an ad session. register installs a factory on Request2 that
 * creates a new handler bound to the given session each time one is requested. run2 ignores the
 * message body and checks that the session and its ad info still exist. It then hands the invoke
 * context and ad info to AppDownloadHelper.processAd, and only after that closes the page.
 */
package com.bytedance.sdk.openadsdk.bridge.handler;

import obfuscator.runtime.strings.codec.impl.SecondaryStringDecoder;

import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.TaskHandler;
import com.bytedance.sdk.openadsdk.core.AdSession;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 页面关闭
 *
 */
public class ClosePageHandler extends TaskHandler<JSONObject, JSONObject> {

    private WeakReference<AdSession> adRef;

    public ClosePageHandler(AdSession adSession) {
        adRef = new WeakReference<>(adSession);
    }

    public static void register(Request2 mRequest2, final AdSession adSession) {
        mRequest2.putFactory(SecondaryStringDecoder.decode(new byte[]{}, 223), new TaskHandler.Factory() {
            @Override
            public TaskHandler create() {
                return new ClosePageHandler(adSession);
            }
        });
    }

    /**
     * No setup is needed here, because all the work happens in run2.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void run2(JSONObject jsonObject, InvokeContext invokeContext) throws Exception {
        if (adRef == null) {
            return;
        }
        AdSession adSession = adRef.get();
        if (adSession == null) {
            return;
        }
        AdInfo4 adInfo = adSession.getAdInfo();
        if (adInfo == null) {
            return;
        }
        // This runs before closePage. When the session or its ad info is missing, neither step
        // happens.
        AppDownloadHelper.processAd(invokeContext.getContext(), adInfo);
        // 关闭 Page
        adSession.closePage();
    }
}
