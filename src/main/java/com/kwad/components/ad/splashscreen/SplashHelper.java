package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.model.AdInfo;

/**
 * Rules of the splash ad read from its splash settings.
 */
public final class SplashHelper {
    private SplashHelper() {
    }

    /** Whether the splash shows its full-screen action bar (the splash's click-button switch). */
    public static boolean isFullScreenEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.splashShowClickButtonSwitch == 1;
    }
}
