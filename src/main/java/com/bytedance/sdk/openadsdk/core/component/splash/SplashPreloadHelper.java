package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdRequestParams;

// How many splash ads a preload keeps: none without a loaded ad, else the settings' preload count.
public class SplashPreloadHelper {

    public static int getPreloadCount(AdRequestParams params) {
        if (params == null || params.getAdInfo() == null) {
            return 0;
        }
        return SdkContext.getSettings().getPreloadCount();
    }
}
