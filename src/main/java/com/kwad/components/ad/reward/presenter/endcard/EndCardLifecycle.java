package com.kwad.components.ad.reward.presenter.endcard;

/**
 * A part of the reward video's end card that acts when the end card comes on screen.
 */
public interface EndCardLifecycle {
    void onEndCardShow();
}
