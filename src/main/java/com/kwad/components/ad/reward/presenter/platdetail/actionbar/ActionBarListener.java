package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

/**
 * Told when the reward screen's action bar comes on screen, and which one.
 */
public interface ActionBarListener {
    void onActionBarShown(RewardActionBarControl.ShowActionBarResult result, View actionBarView);
}
