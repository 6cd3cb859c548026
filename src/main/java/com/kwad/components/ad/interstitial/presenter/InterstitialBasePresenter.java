package com.kwad.components.ad.interstitial.presenter;

import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of the interstitial's screen: on bind it takes the screen's shared {@link InterstitialPresenter}.
 */
public class InterstitialBasePresenter extends Presenter {
    public InterstitialPresenter interstitialContext;

    @Override
    public void onBind() {
        super.onBind();
        interstitialContext = (InterstitialPresenter) getCallerContext();
    }
}
