package com.kwad.components.core.download.apk;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The download of an app ad's apk as a click hands it on: the ad it belongs to.
 */
public class AdClickContext {
    private final AdTemplate mAdTemplate;

    public AdClickContext(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return mAdTemplate;
    }
}
