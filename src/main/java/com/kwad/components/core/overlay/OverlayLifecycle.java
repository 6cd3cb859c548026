package com.kwad.components.core.overlay;

/**
 * An ad overlay on an activity, which its view can close.
 */
public interface OverlayLifecycle {
    void dismissOverlay();
}
