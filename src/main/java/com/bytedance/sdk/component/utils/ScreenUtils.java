package com.bytedance.sdk.component.utils;

import android.content.Context;

/**
 * Screen unit conversions for views built in code.
 */
public class ScreenUtils {

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
