package com.kwad.components.core.overlay;

/**
 * Told when the ad overlay came over the activity and when it went.
 */
public interface OverlayCallback {
    void onOverlayShown();

    void onOverlayDismissed();
}
