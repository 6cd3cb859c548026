package com.kwad.components.ad.reward.listener;

/**
 * Told when the playable asked for can't be shown.
 */
public interface PlayableCallback {
    void onPlayableUnavailable();
}
