/*
 * Shows a reward video ad on the activity that is resumed when run() executes, not when the
 * runnable is created.
 */
package app.ads.feed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.ads.core.AdsSdkManager;

public class RewardVideoRunnable implements Runnable {

    public final TTRewardVideoAd rewardAd;

    public RewardVideoRunnable(TTRewardVideoAd ad) {
        this.rewardAd = ad;
    }

    @Override
    public void run() {
        rewardAd.showRewardVideoAd(
                AdsSdkManager.sharedInstance()
                        .getResumedActivity());
    }
}
