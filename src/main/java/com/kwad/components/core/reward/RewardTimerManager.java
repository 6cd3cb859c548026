package com.kwad.components.core.reward;

/**
 * The reward task's timer shared by the landing page and the reward screen: time left, paused, completed.
 */
public final class RewardTimerManager {
    private static final RewardTimerManager INSTANCE = new RewardTimerManager();
    private volatile int remainingTime;
    private volatile boolean paused;
    private volatile boolean completed;

    private RewardTimerManager() {
    }

    public static RewardTimerManager getInstance() {
        return INSTANCE;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
