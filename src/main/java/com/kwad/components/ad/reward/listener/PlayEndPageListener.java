package com.kwad.components.ad.reward.listener;

/**
 * Told when the reward screen's end page comes on screen.
 */
public interface PlayEndPageListener {
    void onPlayEndPageShow();

    void onEndPageHidden();
}
