package com.kwad.components.ad.reward.apkinfo;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What a card or dialog of the reward screen shows: the ad on screen.
 */
public final class RewardPageData {
    private final AdTemplate mAdTemplate;

    private RewardPageData(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public static RewardPageData fromAdTemplate(AdTemplate adTemplate) {
        return new RewardPageData(adTemplate);
    }

    public AdTemplate getAdTemplate() {
        return mAdTemplate;
    }
}
