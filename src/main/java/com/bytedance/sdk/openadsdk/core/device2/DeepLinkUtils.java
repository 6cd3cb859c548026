package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// Deep-link helpers
public class DeepLinkUtils {
    // Whether the ad names a source of its own (then reports go under the caller's app name, not the type name)
    public static boolean isCustomSource(AdInfo4 ad) {
        return ad != null && !TextUtils.isEmpty(ad.getSourceName());
    }
}
