package com.kwad.components.ad.reward.end;

import android.app.Activity;
import android.content.Context;

/**
 * Closes the reward screen once the ad's app or market page was opened from its end, and counts those openings.
 */
public final class RewardEndHelper {
    private static int sShownCount;

    private RewardEndHelper() {
    }

    public static void close(Context context) {
        sShownCount++;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** How often the screen's end opened the ad's app or market page. */
    public static int getShownCount() {
        return sShownCount;
    }
}
