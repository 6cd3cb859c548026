package com.kwad.components.ad.splashscreen.widget;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.response.model.AdInfo;

/**
 * The splash's skip button with its countdown, whatever view draws it.
 */
public interface SplashSkipView {
    void bind(SplashSkipViewModel model, AdInfo adInfo);

    void setOnViewListener(SkipView.Listener listener);

    void pauseCountdown(AdInfo adInfo);

    void resumeCountdown(AdInfo adInfo);

    void releaseResources();

    /** How much wider than the given dp the button draws, in pixels. */
    int getExtraWidth(int baseDp);
}
