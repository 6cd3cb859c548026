package com.kwad.sdk.mvp;

import android.content.Context;

import com.kwad.components.core.ad.click.AdClickHandler;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What an ad screen's presenters share: the ad on screen, and the click on it.
 */
public class MvpPresenter {
    public AdTemplate mAdTemplate;

    /** Lets go of what the screen holds. */
    public void release() {
    }

    /** A click on the ad in the given area of the screen; the ad's page or app opens. */
    public boolean handleAdClick(int actionType, Context context, int clickArea, int sourceType) {
        return AdClickHandler.handleClick(new AdClickHandler.AdClickHandlerBuilder(context)
                .setAdTemplate(mAdTemplate).setClickScene(clickArea));
    }
}
