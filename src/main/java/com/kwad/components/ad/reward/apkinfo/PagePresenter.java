package com.kwad.components.ad.reward.apkinfo;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * A card of the reward screen that lives in a view stub of the page: inflated on demand, then bound to the page's data.
 */
public abstract class PagePresenter extends RewardBaseView {
    protected ViewGroup rootView;

    /** Inflates the stub {@code stubId} of {@code parent} once, or finds the card at {@code rootId} if already there. */
    public void inflateView(ViewGroup parent, int stubId, int rootId) {
        if (rootView != null || parent == null) {
            return;
        }
        View stub = parent.findViewById(stubId);
        if (stub instanceof ViewStub) {
            rootView = (ViewGroup) ((ViewStub) stub).inflate();
        } else {
            rootView = (ViewGroup) parent.findViewById(rootId);
        }
    }

    public abstract ViewGroup getRootView();

    @Override
    public ViewGroup getContentView() {
        return getRootView();
    }

    /** The screen turned: a card may lay itself out again. */
    public void onScreenOrientationChanged(boolean isPortrait) {
    }

    /** The card leaves the page: a card stops what it runs. */
    public void onUnbind() {
    }
}
