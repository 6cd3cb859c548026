package com.kwad.components.core.internal.api;

/**
 * Told when an ad is attached to the screen and when it leaves it.
 */
public interface AdStateListener {
    void onAdAttached(AdPresenter presenter);

    void onAdDetached(AdPresenter presenter);
}
