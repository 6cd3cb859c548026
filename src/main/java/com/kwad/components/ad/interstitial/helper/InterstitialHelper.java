package com.kwad.components.ad.interstitial.helper;

import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Reads the interstitial's kind from its ad.
 */
public final class InterstitialHelper {
    private InterstitialHelper() {
    }

    /** Whether the ad is one of the rotating (cycle aggregate) interstitials, which close once clicked. */
    public static boolean isTemplateSupported(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adInsertScreenInfo != null && adInfo.adInsertScreenInfo.cycleAggregateSwitch;
    }
}
