package com.bytedance.sdk.openadsdk.bridge.compat;

import com.bytedance.sdk.openadsdk.core.SdkVersion;

// Whether a version speaks the bridge's current call form: at least the lowest version it is supported from
public final class VersionCompat {
    private VersionCompat() {
    }

    public static boolean isSupported(String version) {
        if (version == null || version.isEmpty()) {
            return false;
        }
        String[] have = version.split("\\.");
        String[] need = SdkVersion.minSupportedVersion.split("\\.");
        try {
            for (int i = 0; i < Math.max(have.length, need.length); i++) {
                int a = i < have.length ? Integer.parseInt(have[i]) : 0;
                int b = i < need.length ? Integer.parseInt(need[i]) : 0;
                if (a != b) {
                    return a > b;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
