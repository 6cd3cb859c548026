package com.kwad.components.core.prefetch;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A prefetched ad and the way it is to be shown ({@link SceneType}).
 */
public final class PushItem {
    public final AdTemplate adTemplate;
    public final int sceneType;

    public PushItem(AdTemplate adTemplate, int sceneType) {
        this.adTemplate = adTemplate;
        this.sceneType = sceneType;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
