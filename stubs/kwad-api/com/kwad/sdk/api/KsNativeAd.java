// Stand-in for the Kuaishou ad SDK public API: a native ad the host lays out itself.
package com.kwad.sdk.api;

import android.view.View;

public interface KsNativeAd extends KsAd {
    String getAdDescription();

    String getImageUrl();

    void registerViewForInteraction(View view, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }
}
