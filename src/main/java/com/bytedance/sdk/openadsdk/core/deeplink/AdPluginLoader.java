package com.bytedance.sdk.openadsdk.core.deeplink;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// The ad plugin's load mode (0: not loaded; the host's plugin runtime that sets it is not in this build)
public class AdPluginLoader {
    private static final AdPluginLoader INSTANCE = new AdPluginLoader();
    private volatile int mode;

    public static AdPluginLoader getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAvailable() {
        return mode > 0;
    }

    // Hands the ad's deep link to the loaded plugin to show; no plugin loads in this build (mode stays 0), so the open fails
    public void invokeShow(AdInfo4 ad, String deepLink, String reportInfo, DeepLinkOpener.OpenCallback callback,
                           String appName, boolean needConfirm) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
