package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.SplashContext;
import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of the splash screen, bound to the splash's shared context.
 */
public class SplashBasePresenter extends Presenter {
    public SplashContext callerContext;

    @Override
    public void onBind() {
        super.onBind();
        callerContext = (SplashContext) getCallerContext();
    }
}
