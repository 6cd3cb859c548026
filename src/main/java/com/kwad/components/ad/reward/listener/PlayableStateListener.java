package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

/**
 * A part of the reward screen that follows the playable: it is asked for, it covers the screen, it closes.
 */
public interface PlayableStateListener {
    /** The playable came on screen: parts under it step aside. */
    void hideContainer();

    /** The playable closed: parts under it come back. */
    void showContainer();

    /** The playable was asked for from the given source. */
    void onPlayableChanged(PlayableSource source, @Nullable PlayableCallback callback);
}
