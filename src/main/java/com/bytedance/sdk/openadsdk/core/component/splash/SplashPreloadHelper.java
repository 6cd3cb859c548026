package com.bytedance.sdk.openadsdk.core.component.splash;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdRequestParams;

// The number a preloaded splash answer is kept under: its ad's slot code id; 0 when it has none
public class SplashPreloadHelper {

    public static int getPreloadCount(AdRequestParams params) {
        if (params == null || params.getAdInfo() == null) {
            return 0;
        }
        String slotId = params.getAdInfo().getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            return 0;
        }
        try {
            return Integer.parseInt(slotId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
