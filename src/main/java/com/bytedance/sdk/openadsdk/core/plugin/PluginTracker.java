package com.bytedance.sdk.openadsdk.core.plugin;

import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Hands an ad whose event is being reported to the on-device plugin (Pitaya), when the plugin is there and ready
public class PluginTracker {
    public static void track(AdInfo4 adInfo) {
        if (adInfo == null) {
            return;
        }
        PitayaService service = AutoService.get(PitayaService.class);
        if (service != null && service.isReady()) {
            service.sendEvent(adInfo.getAdTag(), adInfo.toJson(), null);
        }
    }
}
