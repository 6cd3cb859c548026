package com.kwad.sdk.core.response.cache;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Rules that tell kinds of ads apart.
 */
public final class AdTypeHelper {
    private AdTypeHelper() {
    }

    /** Whether a click anywhere on the ad's screen counts (the splash's full-screen click switch). */
    public static boolean isFullScreenAd(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adSplashInfo != null && adInfo.adSplashInfo.fullScreenClickSwitch == 1;
    }
}
