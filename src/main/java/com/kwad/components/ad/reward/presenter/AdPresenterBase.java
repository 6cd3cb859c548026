package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.AdPresenterContext;
import com.kwad.components.ad.reward.presenter.endcard.EndCardLifecycle;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.Presenter;

/**
 * A presenter of the reward video's screen: on bind it takes the screen's shared {@link AdPresenterContext}, the
 * ad on screen and the listeners waiting for prefetched ads; an end card part is told when the end card shows.
 */
public class AdPresenterBase extends Presenter {
    public AdPresenterContext mCallerContext;
    /** The same context, as the end card's presenters name it. */
    public AdPresenterContext rewardContext;
    public AdTemplate mAdTemplate;
    public AdPresenterContext.CallbackHolder mCallbackHolder;

    @Override
    public void onBind() {
        super.onBind();
        mCallerContext = (AdPresenterContext) getCallerContext();
        rewardContext = mCallerContext;
        mAdTemplate = mCallerContext.mAdTemplate;
        mCallbackHolder = mCallerContext.mCallbackHolder;
        if (this instanceof EndCardLifecycle) {
            mCallerContext.mEndCardLifecycles.add((EndCardLifecycle) this);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        if (this instanceof EndCardLifecycle) {
            mCallerContext.mEndCardLifecycles.remove(this);
        }
    }
}
