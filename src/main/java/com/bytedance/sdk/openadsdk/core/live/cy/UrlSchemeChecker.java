package com.bytedance.sdk.openadsdk.core.live.cy;

import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;

/**
 * Whether the address a report config names may be opened: the SDK's scheme check over its URL
 */
public class UrlSchemeChecker {
    public static boolean isUrlAllowed(PluginConfig config) {
        return config != null && AdUtils.isUrlAllowed(config.getUrl(), null);
    }
}
