// Stand-in for the Kuaishou ad SDK public API: an interstitial ad.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd extends KsAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        /** The interstitial's page went away. */
        default void onPageDismiss() {
        }

        /** The viewer skipped the ad. */
        default void onSkippedAd() {
        }
    }
}
