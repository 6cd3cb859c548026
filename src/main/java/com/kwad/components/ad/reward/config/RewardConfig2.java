package com.kwad.components.ad.reward.config;

import com.kwad.sdk.core.response.model.AdInfo;

/**
 * Reads the reward video's remote settings held in {@link RewardConfig}.
 */
public final class RewardConfig2 {
    private RewardConfig2() {
    }

    /** Whether the remote switch lets the ad's video be skipped without its reward. */
    public static boolean isSkipEnabled(AdInfo adInfo) {
        return RewardConfig.boolConfig122.getValue();
    }

    /** Whether the screen's end may open the ad's app market by itself. */
    public static boolean isAdvanceCheckEnabled() {
        return RewardConfig.boolConfig166.getValue();
    }

    /** How often at most the screen's end opens the ad's app market by itself. */
    public static int getAdvanceThreshold() {
        return RewardConfig.intConfig190.getValue();
    }

    /** The share of the video played after which the playable's tips show. */
    public static float getPreTipsThreshold() {
        return RewardConfig.floatConfig165.getValue();
    }

    /** Whether the playable's tips show by themselves, and whether they are hidden. */
    public static boolean isPreTipsEnabled() {
        return RewardConfig.boolConfig29.getValue();
    }

    public static boolean isPreTipsHidden() {
        return RewardConfig.boolConfig77.getValue();
    }

    /** Whether the reward screen offers the ad's coupon (remote switch). */
    public static boolean isCouponEnabled(AdInfo adInfo) {
        return RewardConfig.boolConfig66.getValue();
    }

    /** How long the coupon card stays before it flies back, in milliseconds (the item whose default is 3000). */
    public static long getCouponAnimationDuration() {
        return RewardConfig.intConfig105.getValue();
    }

    /** Seconds of play the reward asks for (the item whose default is 15). */
    public static int getRewardDuration() {
        return RewardConfig.intConfig51.getValue();
    }
}
