package com.kwad.sdk.utils;

import android.text.TextUtils;

import com.kwad.sdk.core.config.SdkConfigManager;

/**
 * An OAID handed to the SDK in its config, which then stands in for the device's own.
 */
public final class OaidConfig {
    private OaidConfig() {
    }

    public static boolean isCustomOaidEnabled() {
        return !TextUtils.isEmpty(getCustomOaid());
    }

    public static String getCustomOaid() {
        return SdkConfigManager.getOaid();
    }
}
