package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.PlayableStateListener;
import com.kwad.components.core.playable.PlayableSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the reward screen's playable on to the parts that follow it: asked for, shown, closed.
 */
public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    private final List<PlayableStateListener> mListeners = new CopyOnWriteArrayList<>();

    private RewardManager() {
    }

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayableStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PlayableStateListener listener) {
        mListeners.remove(listener);
    }

    /** Asks for the playable; the part that shows it answers. */
    public void requestPlayable(PlayableSource source) {
        for (PlayableStateListener listener : mListeners) {
            listener.onPlayableChanged(source, null);
        }
    }

    /** The playable came on screen. */
    public void notifyPlayableShown(PlayableSource source) {
        for (PlayableStateListener listener : mListeners) {
            listener.hideContainer();
        }
    }

    /** The playable closed. */
    public void onPlayableClose() {
        for (PlayableStateListener listener : mListeners) {
            listener.showContainer();
        }
    }
}
