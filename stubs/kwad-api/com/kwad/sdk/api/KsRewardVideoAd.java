// Stand-in for the Kuaishou ad SDK public API: a reward video ad.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd extends KsAd {
    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onVideoPlayStart();

        void onAdClicked();

        void onVideoPlayEnd();

        void onRewardVerify();

        void onExtraRewardVerify(int type);

        void onPageDismiss();
    }
}
