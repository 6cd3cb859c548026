package com.bytedance.sdk.component.utils;

import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import android.content.Context;

/**
 * Screen unit conversions for views built in code.
 */
public class ScreenUtils {

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return (int) DisplayUtils.dpToPxRounded(context, dp);
    }
}
