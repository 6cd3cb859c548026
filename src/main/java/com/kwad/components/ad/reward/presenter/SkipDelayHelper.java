package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.AdPresenterContext;

/**
 * Whether the end card waits a moment before it takes the screen: while a bar is still over the video.
 */
final class SkipDelayHelper {
    private SkipDelayHelper() {
    }

    static boolean shouldDelay(AdPresenterContext ctx) {
        return ctx.isBarShowing();
    }
}
