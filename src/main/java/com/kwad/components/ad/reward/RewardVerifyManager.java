/*
 * Hands the reward grant to every registered RewardVerifyListener through one process-wide
 * instance: parts of the screen add themselves, and notifyRewardVerify calls onRewardVerify on
 * each in the order added.
 */
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.RewardVerifyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the grant of the reward on to the reward screen's parts that wait for it.
 */
public final class RewardVerifyManager implements RewardVerifyCallback {
    private static final RewardVerifyManager INSTANCE = new RewardVerifyManager();

    /**
     * Copy-on-write, so a listener may remove itself while being told; the loop keeps the snapshot
     * it began with.
     */
    private final List<RewardVerifyListener> mListeners = new CopyOnWriteArrayList<>();

    private RewardVerifyManager() {
    }

    public static RewardVerifyManager getInstance() {
        return INSTANCE;
    }

    public void addListener(RewardVerifyListener listener) {
        // Null and an already-added listener are ignored, so each is told once per grant.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(RewardVerifyListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void notifyRewardVerify() {
        for (RewardVerifyListener listener : mListeners) {
            listener.onRewardVerify();
        }
    }
}
