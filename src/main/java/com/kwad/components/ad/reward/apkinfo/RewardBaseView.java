package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;

/**
 * A card or dialog view of the reward screen: set up with the page's data, which it binds.
 */
public abstract class RewardBaseView {
    protected RewardPageData mPageData;

    public final void setupWithData(RewardPageData data) {
        bindData(data);
    }

    public void bindData(RewardPageData data) {
        mPageData = data;
    }

    public abstract ViewGroup getContentView();
}
