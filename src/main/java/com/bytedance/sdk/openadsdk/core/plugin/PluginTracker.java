package com.bytedance.sdk.openadsdk.core.plugin;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.lang.ref.WeakReference;

// The ad whose event was reported last, for the plugin's queries
public class PluginTracker {
    private static volatile WeakReference<AdInfo4> lastAd;

    public static void track(AdInfo4 adInfo) {
        lastAd = adInfo == null ? null : new WeakReference<>(adInfo);
    }
}
