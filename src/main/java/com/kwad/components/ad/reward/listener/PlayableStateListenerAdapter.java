package com.kwad.components.ad.reward.listener;

import androidx.annotation.Nullable;

import com.kwad.components.core.playable.PlayableSource;

/**
 * A {@link PlayableStateListener} that ignores each change; subclasses take the ones they need.
 */
public abstract class PlayableStateListenerAdapter implements PlayableStateListener {
    @Override
    public void hideContainer() {
    }

    @Override
    public void showContainer() {
    }

    @Override
    public void onPlayableChanged(PlayableSource source, @Nullable PlayableCallback callback) {
    }
}
