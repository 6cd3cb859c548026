package com.kwad.components.ad.splashscreen.layout;

import com.kwad.sdk.core.response.model.AdInfo;

/**
 * Where the splash puts its skip button and tips: on the right (the default, position 0) or on the left.
 */
public final class SplashLayoutUtils {
    private SplashLayoutUtils() {
    }

    public static boolean isRightAligned(AdInfo adInfo) {
        return adInfo == null || adInfo.adSplashInfo == null || adInfo.adSplashInfo.skipButtonPosition == 0;
    }
}
