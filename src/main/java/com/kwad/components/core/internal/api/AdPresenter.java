package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded ad as the host holds it: its template and who hears when it is attached or detached.
 */
public interface AdPresenter {
    AdTemplate getAdTemplate();

    boolean supportPushAd();

    void addAdStateListener(AdStateListener listener);

    void removeAdStateListener(AdStateListener listener);
}
