package com.kwad.components.ad.banner.rotate;

import com.kwad.components.ad.banner.BannerContext;
import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of a banner: on bind it takes the banner's shared {@link BannerContext}.
 */
public class BannerBasePresenter extends Presenter {
    public BannerContext callerContext;

    @Override
    public void onBind() {
        super.onBind();
        callerContext = (BannerContext) getCallerContext();
        onInit();
    }

    /** The banner's context is known: the presenter sets itself up. */
    public void onInit() {
    }
}
