package com.kwad.components.ad.reward;

/**
 * Grants the reward of the ad on screen; registered with {@code ComponentManager} by the reward screen.
 */
public interface RewardVerifyCallback {
    void notifyRewardVerify();
}
