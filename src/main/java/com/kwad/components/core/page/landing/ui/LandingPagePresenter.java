package com.kwad.components.core.page.landing.ui;

import com.kwad.components.core.page.recycle.RecyclePageContext;
import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of the landing page, bound to the page's context.
 */
public class LandingPagePresenter extends Presenter {
    public RecyclePageContext mCallerContext;

    @Override
    public void onBind() {
        super.onBind();
        mCallerContext = (RecyclePageContext) getCallerContext();
    }
}
