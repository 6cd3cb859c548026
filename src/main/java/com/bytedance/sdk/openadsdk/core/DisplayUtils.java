package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;

// Shows the ad's follow-up page once, when the user comes back from the app the ad opened
public class DisplayUtils {
    public static void trigger(AdInfo4 adInfo, String tag) {
        PluginConfig config = adInfo != null ? adInfo.getReportInfo() : null;
        if (config == null || config.isEnabled()) {
            return;
        }
        config.setEnabled(true);
        AppDownloadHelper.processLanding(SdkContext.getContext(), config.getUrl());
    }
}
