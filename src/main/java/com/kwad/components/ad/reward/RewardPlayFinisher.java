package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.presenter.endcard.EndCardLifecycle;

/**
 * Ends the reward video's play: the end page and its card come on screen, unless the screen has none.
 */
public final class RewardPlayFinisher {
    private RewardPlayFinisher() {
    }

    public static void finish(AdPresenterContext ctx) {
        if (ctx.skipEndCard) {
            return;
        }
        ctx.setPlayingEndCard(true);
        ctx.notifyPlayEndPageShow();
        for (EndCardLifecycle lifecycle : ctx.mEndCardLifecycles) {
            lifecycle.onEndCardShow();
        }
    }
}
