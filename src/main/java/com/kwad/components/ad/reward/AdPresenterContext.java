package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.mvp.MvpPresenter;

/**
 * What the reward video's presenters share while the ad is on screen.
 */
public class AdPresenterContext extends MvpPresenter {
    public AdResultData mAdResultData;
    public boolean mIdleStatusIgnored;
    /** The page's fraud check: 2 passed, 3 found fraud. */
    public int fraudStatus;
    public int fraudCode;

    public boolean isIdleStatusIgnored() {
        return mIdleStatusIgnored;
    }
}
