package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reward screen's action bar: tells its listeners when a bar (the native or the web one) comes on screen.
 */
public final class RewardActionBarControl {
    private final List<ActionBarListener> mListeners = new CopyOnWriteArrayList<>();

    public enum ShowActionBarResult {
        NATIVE,
        WEB
    }

    public void addActionBarListener(ActionBarListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeActionBarListener(ActionBarListener listener) {
        mListeners.remove(listener);
    }
}
