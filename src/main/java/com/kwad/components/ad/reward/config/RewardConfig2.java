package com.kwad.components.ad.reward.config;

/**
 * Reads the reward video's remote settings held in {@link RewardConfig}.
 */
public final class RewardConfig2 {
    private RewardConfig2() {
    }

    /** Seconds of play the reward asks for (the item whose default is 15). */
    public static int getRewardDuration() {
        return RewardConfig.intConfig51.getValue();
    }
}
