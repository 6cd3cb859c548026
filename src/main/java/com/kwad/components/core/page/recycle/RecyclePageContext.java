package com.kwad.components.core.page.recycle;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What the landing page's presenters share: the ad the page is for.
 */
public class RecyclePageContext {
    public AdTemplate mAdTemplate;
}
