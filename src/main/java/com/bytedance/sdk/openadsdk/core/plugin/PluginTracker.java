package com.bytedance.sdk.openadsdk.core.plugin;

import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Hands the ad an event is reported for to the Pitaya plugin, when one is registered and ready: the ad's JSON
// under the ad's tag
public final class PluginTracker {
    private PluginTracker() {
    }

    public static void track(AdInfo4 adInfo) {
        PitayaService service = AutoService.get(PitayaService.class);
        if (adInfo == null || service == null || !service.isReady()) {
            return;
        }
        service.sendEvent(adInfo.getAdTag(), adInfo.toJson(), null);
    }
}
