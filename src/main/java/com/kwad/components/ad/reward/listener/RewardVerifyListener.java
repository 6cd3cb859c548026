package com.kwad.components.ad.reward.listener;

/**
 * Told when the reward of the ad on screen is granted.
 */
public interface RewardVerifyListener {
    void onRewardVerify();
}
